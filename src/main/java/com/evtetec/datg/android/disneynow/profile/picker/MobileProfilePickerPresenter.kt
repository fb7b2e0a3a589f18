/*
 * Extends the shared profile picker presenter for phones by moving the current profile out of the
 * tile list into a separate header. setupProfile decides whether that header shows and whether
 * back navigation is allowed. It runs on initialize, on every resume and when a child is lost.
 * Incoming pages pass through filterOutCurrentProfile, and header taps open the avatar or username
 * editor in EDIT mode.
 */
package com.evtetec.datg.android.disneynow.profile.picker

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.extensions.getAvatarImage
import com.evtetec.datg.android.disney.extensions.backgroundTheme
import com.evtetec.datg.android.disney.extensions.isEmpty
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.picker.ProfilePickerPresenter
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import j2.ActivityTracker

/**
 * Unless other schedulers are passed in, work subscribes on the io scheduler and is observed on
 * the main thread.
 */
class MobileProfilePickerPresenter(
    override val view: MobileProfilePicker.View,
    override var layout: Layout?,
    private val profileManager: Profile.Manager,
    profileResiliencyManager: ProfileResiliency.Manager,
    messagesManager: DisneyMessages.Manager,
    context: Context,
    navigator: Disney.Navigator,
    contentManager: Content.Manager,
    analyticsTracker: AnalyticsTracker,
    publishManager: Publish.Manager,
    liveChannelManager: LiveChannelManager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread(),
    activityTracker: ActivityTracker
) : ProfilePickerPresenter(
    view, layout, profileManager, profileResiliencyManager, messagesManager,
    context, navigator, contentManager, analyticsTracker, publishManager,
    liveChannelManager, subscribeOn, observeOn
), MobileProfilePicker.Presenter {

    override fun addProfiles(profiles: List<UserProfile>?) {
        super.addProfiles(filterOutCurrentProfile(profiles))
    }

    override fun initialize() {
        setupProfile()
        super.initialize()
    }

    override fun onResume() {
        // The qualifier calls the base class implementation. The header is refreshed after it, so
        // a changed current profile shows on return.
        super<ProfilePickerPresenter>.onResume()
        setupProfile()
    }

    override fun handleChildLost() {
        setupProfile()
        super.handleChildLost()
    }

    override fun selectActiveAvatar() {
        view.toggleLoadingState(true)
        // On success, loading stays on and navigation turns off. On error, loading clears, and
        // only NotConnectedToInternetException shows the offline message. Completing without a
        // value just clears loading.
        goToAvatarPicker(profileManager.currentProfile, ProfileFlowType.EDIT)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ toggleViewState(true) }, { throwable ->
                Groot.error(TAG, "Error navigating to Avatar picker page.", throwable)
                view.toggleLoadingState(false)
                if (throwable is NotConnectedToInternetException) {
                    view.showNoInternetConnectionError()
                }
            }, { view.toggleLoadingState(false) })
            .also { disposables.add(it) }
    }

    override fun selectActiveUsername() {
        // Unlike the avatar path, this sets no loading state. The theme is null when layout is
        // null.
        goToProfileUsername(
            profileManager.currentProfile,
            ProfileFlowType.EDIT,
            layout?.backgroundTheme
        )
    }

    private fun loadCurrentProfile(currentProfile: UserProfile) {
        // A null username leaves the shown name unchanged. An avatar without an image URL passes
        // an empty string.
        currentProfile.username?.let {
            view.loadProfileName(it)
        }

        if (currentProfile.avatar == null) {
            view.loadDefaultProfileImage(R.drawable.mickey_smile)
        } else {
            view.loadProfileImage(currentProfile.avatar?.getAvatarImage()?.assetUrl ?: "")
        }
    }

    private fun setupProfile() {
        // An empty or unrecovered current profile hides the header and turns back navigation off.
        // The other branch loads the header but never turns back navigation on.
        if (profileManager.currentProfile.isEmpty || !profileManager.recoveredCurrentProfile()) {
            view.hideCurrentProfile()
            view.toggleBackNavigationState(false)
        } else {
            loadCurrentProfile(profileManager.currentProfile)
        }
    }

    private fun toggleViewState(show: Boolean) {
        // true means loading on and navigation off, and false means the reverse.
        view.toggleLoadingState(show)
        view.toggleNavigation(!show)
    }

    // The current profile is shown apart from the list; it is left out but still counted in the paging position.
    private fun filterOutCurrentProfile(profiles: List<UserProfile>?): List<UserProfile> {
        val currentProfileList = profiles?.filter {
            it.profileId == profileManager.currentProfile.profileId
        }

        // For a page of 10 holding the current profile, currentPos grows by 1 and 9 profiles pass
        // on. A null page leaves currentPos unchanged and yields an empty list.
        currentPos = (currentPos + (currentProfileList?.size ?: 0))

        val otherProfiles = profiles?.filter {
            it.profileId != profileManager.currentProfile.profileId
        }

        return otherProfiles ?: listOf()
    }

    companion object {
        private const val TAG = "MobileProfilePickerPresenter"
    }
}

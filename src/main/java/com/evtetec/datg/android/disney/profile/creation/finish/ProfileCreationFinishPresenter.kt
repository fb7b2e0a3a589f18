/*
 * Runs the last step of profile creation. When initialized it makes the new profile the active one
 * and fills the view with a welcome message, an avatar and an optional background. finishCreation
 * then runs the inherited goToHome stream, records a success event and closes the view. Each Rx
 * chain subscribes on subscribeOn, delivers results on observeOn and is added to the inherited
 * disposables. Page-view and page-exit analytics follow onResume and onDestroy.
 */
package com.evtetec.datg.android.disney.profile.creation.finish

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getSuccessDuration
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler parameters default to the io scheduler for work and the Android main thread for
 * results, and callers can pass other schedulers in their place.
 */
open class ProfileCreationFinishPresenter(
    context: Context,
    override val view: ProfileCreation.Finish.View,
    private val profileManager: Profile.Manager,
    private val userProfile: UserProfile,
    private val theme: Theme?,
    private val messagesManager: DisneyMessages.Manager,
    navigator: Disney.Navigator,
    contentManager: Content.Manager,
    analyticsTracker: AnalyticsTracker,
    publishManager: Publish.Manager,
    liveChannelManager: LiveChannelManager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) :
    LinkingPresenter(
        context, navigator, contentManager, analyticsTracker,
        publishManager, null, liveChannelManager = liveChannelManager,
        subscribeOn = subscribeOn,
        observeOn = observeOn),
    ProfileCreation.Finish.Presenter {

    companion object {
        private const val TAG = "ProfileFinishPres"
        private const val PAGE_TITLE = "Profile Finish Presenter"
    }

    override val profileCreationSuccessTimer: Long = Guardians.getSuccessDuration()

    override var layout: Layout? = null

    private fun createLoadMessage(profileName: String) {
        // A default profile gets a fixed localized string. Any other profile gets the manager's
        // template with the literal "[Profile Name]" token replaced, so "Hi [Profile Name]" with
        // "Ava" becomes "Hi Ava".
        val message = if (userProfile.default) {
            context.getString(R.string.profile_creation_finish_fallback_message)
        } else {
            messagesManager.getSuccessWelcomeTemplate().replace("[Profile Name]", profileName)
        }
        view.loadProfileMessage(message)
    }

    private fun loadAvatar(avatar: ImageBundle) {
        // If the bundle has no avatar image or that image has no URL, the view is not called at
        // all.
        avatar.getAvatarImage()?.assetUrl?.let { view.loadProfileAvatar(it) }
    }

    private fun loadBackground(theme: Theme) {
        theme.getBackgroundImage()?.assetUrl?.let { view.loadBackgroundImage(it) }
    }

    private fun switchToNewProfile() {
        disposables.add(profileManager.switchProfiles(userProfile)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // The live-channel manager is nullable here, so clearing only happens when one
                    // is present.
                    liveChannelManager?.clear()
                    Groot.info(TAG, "Success switching profiles.")
                }, { throwable ->
                    Groot.error(TAG, "Error switching profiles. History and Favorites may not be correct.", throwable)
                    // A failed switch is only logged and hides the spinner; the screen stays open
                    // and initialize does not retry.
                    view.toggleLoadingState(false)
                }))
    }

    override fun finishCreation() {
        // The loading state stays on after success because the view is closed; only the error path
        // turns it off.
        view.toggleLoadingState(true)
        disposables.add(goToHome()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    trackProfileCreation()
                    view.close()
                }, { throwable ->
                    Groot.error(TAG, "Error navigating to Home", throwable)
                    view.toggleLoadingState(false)

                    // Only a lost connection gets a message for the user; other failures are just
                    // logged.
                    if (throwable is NotConnectedToInternetException) {
                        view.showNoInternetConnectionError()
                    }
                }))
    }

    override fun initialize() {
        // The switch runs asynchronously, so the message and images below load without waiting for
        // it to finish.
        switchToNewProfile()
        userProfile.username?.let { createLoadMessage(it) }
        // A missing avatar falls back to a bundled drawable rather than leaving the view empty.
        if (userProfile.avatar == null) {
            view.loadDefaultProfileAvatar(R.drawable.mickey_smile)
        } else {
            userProfile.avatar?.let { loadAvatar(it) }
        }
        theme?.let { loadBackground(it) }
    }

    override fun onDestroy() {
        // Turns the loading state off first, so it cannot stay on if the screen goes away
        // mid-request. Exit tracking then runs before the superclass teardown.
        view.toggleLoadingState(false)
        trackPageExit()
        super.onDestroy()
    }

    override fun onResume() {
        // Runs on every resume, so coming back to this screen counts as a new page view.
        super.onResume()
        trackPageView()
    }

    private fun trackProfileCreation() {
        analyticsTracker.trackProfileSuccess()
    }

    override fun trackPageExit() {
        analyticsTracker.trackSimplePageExit(PAGE_TITLE)
    }

    override fun trackPageView() {
        analyticsTracker.trackSimplePageView(PAGE_TITLE)
    }
}

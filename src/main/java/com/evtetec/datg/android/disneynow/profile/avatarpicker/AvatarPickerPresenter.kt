/*
 * Drives the avatar picker screen. Construction fills in the header and background, and
 * `initialize` shows tiles from the first ImageList module in the layout; `requestNextTiles` then
 * loads later pages from that module's resource. When an avatar is picked, the create flow stores
 * it on the in-memory profile and moves on once to the username step. Other flows close the screen
 * if the avatar is unchanged, or save the edited profile and then close. Every Rx chain does its
 * work on `subscribeOn`, delivers results on `observeOn`, and is added to `subscriptions`. All
 * analytics calls share one AnalyticsLayoutData built from the layout.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker

import io.reactivex.Single
import com.evtetec.datg.android.disneynow.common.extension.toV1

import android.content.Context

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.common.presenter.LinkingPresenter
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getDefaultAvatarId
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.pluto.model.module.UserProfile

import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The scheduler defaults do the work on the io scheduler and deliver results on the Android main
 * thread. Callers can pass other schedulers, such as immediate ones, to run every chain
 * synchronously.
 */
class AvatarPickerPresenter(private val avatarLayout: Layout,
                            private var userProfile: UserProfile,
                            private val profileFlowType: ProfileFlowType,
                            override val view: AvatarPicker.View,
                            private val profileManager: Profile.Manager,
                            private val profileResiliencyManager: ProfileResiliency.Manager,
                            private val messageManager: DisneyMessages.Manager,
                            context: Context,
                            navigator: Navigator,
                            contentManager: Content.Manager,
                            publishManager: Publish.Manager,
                            analyticsTracker: AnalyticsTracker,
                            subscribeOn: Scheduler = Schedulers.io(),
                            observeOn: Scheduler = AndroidSchedulers.mainThread())
: LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, subscribeOn = subscribeOn, observeOn = observeOn), AvatarPicker.Presenter {

    companion object {
        private const val TAG = "AvatarPickerPresenter"
    }

    /**
     * Stops repeated taps in the create flow from opening the username step more than once.
     * `onResume` clears it, so returning to this screen allows a new pick.
     */
    private var avatarPicked = false
    /**
     * Index of the last page loaded. Page 0 is the item list embedded in the layout's ImageList.
     */
    private var currentPage = 0
    /**
     * Null when the layout has no modules or no ImageList module. Its items are page 0, and its
     * resource is the source for later pages.
     */
    private val avatarImageList = avatarLayout.modules?.filterIsInstance<ImageList>()?.firstOrNull()
    private val analyticsLayoutData: AnalyticsLayoutData

    override var layout: Layout? = avatarLayout

    /**
     * The view receives header and background calls here, during construction, so it must be
     * usable before this presenter exists. `analyticsLayoutData` is built from `layout` only after
     * `loadPage` runs.
     */
    init {
        if (profileFlowType == ProfileFlowType.CREATE) {
            analyticsTracker.trackProfileStart()
        }
        loadPage()
        analyticsLayoutData = AnalyticsLayoutData(layout)
    }

    /**
     * Hiding the loading indicator first stops a pending profile edit from leaving a spinner
     * behind. Exit tracking runs before the base class tears down.
     */
    override fun onDestroy() {
        view.toggleLoadingState(false)
        trackPageExit()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        trackPageView()
        avatarPicked = false
    }

    override fun initialize() {
        // A null or empty item list leads to a fallback. In the create flow the fallback is a
        // one-element list holding a local drawable resource id instead of ImageBundles; in other
        // flows it is an error message.
        if (avatarImageList?.items.isNotNullOrEmpty()) {
            avatarImageList?.items?.let {
                view.addTiles(it)
            }
        } else {
            when (profileFlowType) {
                ProfileFlowType.CREATE -> view.addTiles(listOf(R.drawable.mickey_smile))
                else -> loadError()
            }
        }
    }

    /**
     * Tracking happens before the flow check, so every pick is recorded, including repeats and
     * unchanged avatars.
     */
    override fun pickAvatar(avatarBundle: ImageBundle) {
        trackPickedAvatar(avatarBundle.id.orEmpty())
        when (profileFlowType) {
            ProfileFlowType.CREATE -> {
                userProfile.avatar = avatarBundle
                // Only the first pick navigates. Later picks before the next `onResume` still
                // replace the avatar on the shared `userProfile` object that was passed on.
                if (!avatarPicked) {
                    goToProfileUsername(userProfile, ProfileFlowType.CREATE, layout?.getBackgroundTheme())
                    avatarPicked = true
                }
            }
            else -> {
                // Relies on ImageBundle equality. Picking the current avatar sends no request and
                // just closes the screen.
                if (userProfile.avatar == avatarBundle)
                    view.close()
                else {
                    // The local profile is updated before the edit request runs, and it keeps the
                    // new avatar even if the request fails.
                    userProfile.avatar = avatarBundle
                    requestEditProfile(avatarBundle)
                }
            }
        }
    }

    /**
     * Both the success and the error path go on to the username step, so a failed load never
     * leaves the user on this screen.
     */
    override fun pickDefaultAvatar() {
        val subscription = contentManager.loadDefaultAvatarImage().toV1()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ imageList ->
                userProfile.avatar = imageList?.items?.firstOrNull {
                    // If no item matches the default id, `firstOrNull` returns null and the avatar
                    // is set to null. For example, with ids "a" and "b" and a default id of "c",
                    // the avatar becomes null.
                    it.id == Guardians.getDefaultAvatarId()
                }

                goToProfileUsername(userProfile, ProfileFlowType.CREATE, layout?.getBackgroundTheme())
            }, { throwable ->
                Groot.error(TAG, "Error retrieving default avatar image", throwable)
                goToProfileUsername(userProfile, ProfileFlowType.CREATE, layout?.getBackgroundTheme())
            })

        subscriptions.add(subscription)
    }

    /**
     * Does nothing when the layout has no ImageList. The `!!` throws if that module has no
     * resource.
     */
    override fun requestNextTiles() {
        avatarImageList?.let { imageList ->
            val resource = imageList.resource
            // The page counter advances before the request and is rolled back on failure, so a
            // failed page is requested again. Page 0 comes from the layout's first ImageList, so
            // the first call loads page 1.
            currentPage++
            val subscription = contentManager.loadImageList(resource!!, currentPage).toV1()
                .filter { it != null }
                .flatMap { Observable.just(it.items) }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // The filter drops null lists, but the item list itself can still be null, so
                    // null items add no tiles.
                    it?.let {
                        view.addTiles(it)
                    }
                }, { throwable ->
                    Groot.error(TAG, "Error requesting next tiles: $throwable")
                    // Rolls back the counter so the failed page is requested again. For example,
                    // if page 2 fails, `currentPage` goes from 2 back to 1 and the next call asks
                    // for 2 again.
                    currentPage--
                    if (throwable is NotConnectedToInternetException) view.showNoInternetConnectionError()
                })

            subscriptions.add(subscription)
        }
    }

    override fun handleBackClick() {
        trackClick("back")
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    /**
     * `parentLostAction` must complete first. `Single.defer` delays both `configureCurrentProfile`
     * and `editProfile` until then, so neither runs if that step fails.
     */
    private fun requestEditProfile(avatarBundle: ImageBundle) {
        view.toggleLoadingState(true)

        val subscription = profileResiliencyManager.parentLostAction()
                .andThen(Single.defer { profileManager.editProfile(configureCurrentProfile((avatarBundle))) }).toV1()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // On success navigation is switched off and the screen closes.
                    view.toggleNavigation(false)
                    view.close()
                }, { throwable ->
                    Groot.error(TAG, "Error editing the profile", throwable)
                    view.toggleNavigation(false)
                    (throwable as? Oops)?.profileResiliency(profileResiliencyManager) {
                        handleProfileError()
                    }
                })

        subscriptions.add(subscription)
    }

    /**
     * `apply` sets the avatar on the object that `profileManager.currentProfile` returns, then
     * passes that same object to `editProfile`.
     */
    private fun configureCurrentProfile(avatarBundle: ImageBundle): UserProfile {
        return profileManager.currentProfile.apply {
            avatar = avatarBundle
        }
    }

    /**
     * The background is loaded only when the theme, its background image and that image's asset
     * URL are all present.
     */
    private fun loadPage() {
        view.loadHeader(messageManager.avatarSelectionHeader)
        avatarLayout.getBackgroundTheme()?.getBackgroundImage()?.assetUrl?.let {
            view.loadBackground(it)
        }
    }

    /**
     * Shows the profile error dialog, with its title, message and button all taken from
     * `messageManager`.
     */
    internal fun handleProfileError() {
        view.showDialog(
                messageManager.profileErrorDialogTitle,
                messageManager.profileErrorDialogMessage,
                messageManager.profileErrorDialogButton
        )
    }

    private fun loadError() {
        val error = context.getString(R.string.avatar_picker_error_message)
        view.loadError(error)
    }

    /**
     * The create flow reports the avatar id as a profile avatar submit event. Other flows report
     * it as a click, using the id as the CTA text, and a missing id becomes an empty string.
     */
    private fun trackPickedAvatar(avatar: String) {
        when (profileFlowType) {
            ProfileFlowType.CREATE -> analyticsTracker.trackProfileAvatarSubmit(avatar)
            else -> trackClick(avatar)
        }
    }
}

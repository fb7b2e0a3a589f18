/*
 * Drives the TV main screen on top of the shared Disney main presenter, adding
 * clientless-authentication polling, a profile-picker shortcut, avatar display and layout-based
 * analytics. init starts polling, and each emission calls subscribeToAuthStatusChanges. onPause
 * stops it, and onResume does not restart it. The analyticsLayoutData field is rebuilt whenever a
 * non-null currentLayout is set, so page-exit and click events report the most recent non-null
 * layout. Work runs on subscribeOn and results arrive on observeOn, which default to the io and
 * Android main-thread schedulers.
 */
package com.evtetec.datg.android.disney.ott.main

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.main.DisneyMainPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication
import com.evtetec.datg.nebula.pluto.model.Layout
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TvDisneyMainPresenter(
    currentLayout: Layout?,
    context: Context,
    override val view: TvDisneyMain.View,
    liveManager: LiveChannelManager,
    private val profileManager: Profile.Manager,
    publishManager: Publish.Manager,
    contentManager: Content.Manager,
    override val analyticsTracker: AnalyticsTracker,
    val authenticationManager: Authentication.Manager,
    messagesManager: DisneyMessages.Manager,
    private val navigator: Navigator,
    private val authenticationRepository: Authentication.Repository,
    private val userConfigRepository: UserConfigRepository,
    themeManifestManager: ThemeManifestManager,
    promptManager: DisneyDialog.Manager,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : DisneyMainPresenter(
    context,
    view,
    liveManager,
    profileManager,
    publishManager,
    contentManager,
    analyticsTracker,
    authenticationManager,
    messagesManager,
    navigator,
    authenticationRepository,
    userConfigRepository,
    themeManifestManager = themeManifestManager,
    dialogManager = promptManager,
    subscribeOn = subscribeOn,
    observeOn = observeOn),
    TvDisneyMain.Presenter {

    /**
     * The constructor value bypasses this setter, so analyticsLayoutData gets its first value from
     * its own initializer.
     */
    override var currentLayout: Layout? = currentLayout
        protected set(value) {
            // A null layout clears the field but keeps the previous analytics data, so tracking
            // still reports the last non-null layout.
            value?.let {
                analyticsLayoutData = AnalyticsLayoutData(it)
            }
            field = value
        }

    override var isHomeCurrentFragment: Boolean = false
    override var shouldTrackPageView: Boolean = false
    private var pollingDisposable: Disposable? = null
    /**
     * Built from the constructor argument, which may be null.
     */
    private var analyticsLayoutData: AnalyticsLayoutData = AnalyticsLayoutData(currentLayout)

    // region Lifecycle Methods

    override fun init() {
        // Disposes any earlier poll first, so calling init twice leaves a single active
        // subscription.
        pollingDisposable?.dispose()
        // Polling runs only when the authentication manager is a clientless one; otherwise the
        // safe calls leave pollingDisposable null.
        pollingDisposable = (authenticationManager as? ClientlessAuthentication.Manager)?.pollAuthentication()
            ?.subscribeOn(subscribeOn)
            ?.observeOn(observeOn)
            ?.subscribe(
                { subscribeToAuthStatusChanges() },
                { Groot.error(TAG, "Error polling") })
    }

    override fun navigateToProfilePicker() {
        // Smart-casts navigator so goToProfilePicker can be called; any other navigator makes this
        // method do nothing.
        if (navigator is Disney.Navigator) {
            trackClick("profile avatar")
            view.toggleContentLoading(true)
            // Added to the inherited disposables so the navigation subscription is cleaned up with
            // the presenter's other subscriptions.
            disposables.add(navigator.goToProfilePicker()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // Page exit is tracked only after navigation completes, and the spinner is
                    // hidden on both the success and error paths.
                    onTrackPageExit()
                    view.toggleContentLoading(false)
                }, {
                    view.toggleContentLoading(false)
                    Groot.error(TAG, "Error navigating to Profile Picker page.", it)
                }))
        }
    }

    override fun onPause() {
        // Stops polling before the base pause handling; polling resumes only through another init
        // call.
        pollingDisposable?.dispose()
        super.onPause()
    }

    override fun onResume() {
        // Treats any signed-in distributor as authenticated, since a null distributor means signed
        // out.
        isAuthenticated = authenticationRepository.signedInDistributor != null
        checkExpiredAuthentication()
        viewInFocus = true
        // refreshOnResume is a one-shot flag that is cleared here, so refresh dialogs and the menu
        // refresh appear once per request.
        if (refreshOnResume) {
            dialogManager.displayRefreshDialogsIfNecessary()
            refreshOnResume = false
            view.refreshGlobalMenu()
        }
        // Has no effect here; the avatar is shown by the lines that follow.
        loadAvatar()
        view.refreshNavigationBar(authenticationRepository.signedInDistributor)
        val avatar = profileManager.currentProfile.avatar
        if (avatar == null) {
            // A profile with no avatar gets the bundled drawable.
            view.showAvatar(R.drawable.mickey_smile)
        } else {
            // An avatar without a usable image URL passes an empty string instead of null.
            view.showAvatar(avatar.getAvatarImage()?.assetUrl ?: "")
        }
    }

    override fun loadAvatar() {
        // Intentionally left empty; the avatar is set in onResume.
    }
    // endregion

    // region Analytics Methods

    override fun onTrackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }
    // endregion

    companion object {
        /**
         * Log tag for the polling and navigation errors above.
         */
        private const val TAG = "TvDisneyMainPresenter"
    }


}

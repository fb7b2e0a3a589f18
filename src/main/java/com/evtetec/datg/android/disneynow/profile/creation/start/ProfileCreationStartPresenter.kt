/*
 * Drives the profile-creation start screen. On construction it records a page view and pushes the
 * header, message, steps, button labels, theme and logo into the view, mostly from the messages
 * manager and the layout's background theme. It also prepares a default profile whose avatar is
 * looked up in the layout's first image list. The view's buttons then call goToNextStep, which
 * opens the avatar picker with an empty profile, or createDefaultProfile, which saves the default
 * profile and goes home. Each async call runs on subscribeOn, delivers on observeOn and is added
 * to subscriptions, with the view's loading state switched around it.
 */
package com.evtetec.datg.android.disneynow.profile.creation.start

import com.evtetec.datg.android.disneynow.common.extension.toV1

import android.content.Context
import android.util.Log
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.common.extension.buildDefaultProfile
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.common.presenter.LinkingPresenter
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disneynow.profile.creation.ProfileCreation
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getDefaultAvatarId
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.android.starlord.common.extensions.getLogoImage
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.config.ConfigurationManager
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Work runs on the io scheduler and results arrive on the Android main thread by default; callers
 * can pass other schedulers instead.
 */
class ProfileCreationStartPresenter(
        private val startLayout: Layout,
        override val view: ProfileCreation.Start.View,
        private val profileManager: Profile.Manager,
        private val messagesManager: DisneyMessages.Manager,
        context: Context,
        navigator: Navigator,
        contentManager: Content.Manager,
        analyticsTracker: AnalyticsTracker,
        publishManager: Publish.Manager,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LinkingPresenter(
    context,
    navigator,
    contentManager,
    analyticsTracker,
    publishManager,
    null,
    subscribeOn = subscribeOn,
    observeOn = observeOn),
        ProfileCreation.Start.Presenter {
    override var layout: Layout? = startLayout

    /**
     * Built once per presenter and reused by createDefaultProfile; the init block sets its avatar.
     */
    private val defaultProfile: UserProfile = UserProfile().buildDefaultProfile()
    /**
     * Kotlin initializes properties in declaration order, so layout already holds startLayout
     * here.
     */
    private val analyticsLayoutData = AnalyticsLayoutData(layout)
    private var defaultAvatarImage: ImageBundle? = null

    companion object {
        private const val TAG = "ProfileCreationStart"
    }

    /**
     * This block runs after the property initializers above, so defaultProfile and
     * analyticsLayoutData already exist. The view calls in loadView happen during construction, so
     * the view's layout must already be inflated.
     */
    init {
        trackPageView()
        loadView()

        // Takes the first ImageList module and picks its first item whose id equals the configured
        // default avatar id. With no modules, no image list or no match, the avatar stays null.
        defaultAvatarImage = startLayout.modules
            ?.filterIsInstance<ImageList>()?.firstOrNull()
            ?.items?.firstOrNull { it.id == Guardians.getDefaultAvatarId() }

        defaultProfile.avatar = defaultAvatarImage
    }

    override fun onDestroy() {
        trackPageExit()
        view.toggleLoadingState(false)
        super.onDestroy()
    }

    override fun goToNextStep() {
        view.toggleLoadingState(true)
        // A new empty UserProfile is passed, not defaultProfile, so the avatar picker starts with
        // nothing chosen. Any error clears loading, but only a lost connection is shown to the
        // user; other errors are just logged.
        subscriptions.add(goToAvatarPicker(UserProfile(), ProfileFlowType.CREATE).subscribeOn(subscribeOn).observeOn(observeOn).subscribe({
            view.toggleLoadingState(false)
        }, {
            error ->
            Log.e(TAG, "Error navigation to avatar picker", error)

            view.toggleLoadingState(false)
            if (error is NotConnectedToInternetException) {
                view.showNoInternetConnectionError()
            }
        }))
    }

    override fun createDefaultProfile() {
        trackProfileCreationSkip()
        view.toggleLoadingState(true)

        // toV1 adapts the manager's result into the RxJava 1 type that subscriptions and these
        // schedulers use.
        subscriptions.add(profileManager.createProfile(defaultProfile).toV1().subscribeOn(subscribeOn).observeOn(observeOn).subscribe({
            navigateToHome()
        }, {
            error ->
            Log.e(TAG, "Error creating profile.", error)
            view.toggleLoadingState(false)

            // Only error if we have no internet, otherwise continue to the home screen
            if (error is NotConnectedToInternetException) {
                view.showNoInternetConnectionError()
            } else {
                navigateToHome()
            }
        }))
    }

    override fun handleClickTracking(ctaText: String) {
        trackClick(ctaText)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    /**
     * Theme and logo load only when the layout has a background theme; the text fields load either
     * way.
     */
    private fun loadView() {
        startLayout.getBackgroundTheme()?.let {
            view.loadTheme(it)
            loadLogo(it)
        }
        loadHeader()
        loadMessage()
        loadSteps()
        loadNextButton()
        loadLaterButton()
    }

    private fun loadHeader() {
        view.loadHeader(messagesManager.onBoardingInitialStepHeader)
    }

    private fun loadLogo(theme: Theme) {
        theme.getLogoImage()?.assetUrl?.let { view.loadLogo(it) }
    }

    private fun loadMessage() {
        // The message comes from app resources, while the header, steps and button labels come
        // from the messages manager.
        val message = context.getString(R.string.profile_creation_start_message_text)

        view.loadMessage(message)
    }

    private fun loadSteps() {
        view.loadSteps(messagesManager.onBoardingInitialStepSteps)
    }

    private fun loadNextButton() {
        view.loadNextButton(messagesManager.onBoardingInitialStepNext)
    }

    private fun loadLaterButton() {
        view.loadLaterButton(messagesManager.onBoardingInitialStepLater)
    }

    /**
     * On success the view closes; on failure the error is only logged and the screen stays open.
     */
    private fun navigateToHome() {
        subscriptions.add(
            goToHome()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    view.close()
                }, {
                    error ->
                    Log.e(TAG, "Error navigating to home.", error)
                }))
    }

    private fun trackProfileCreationSkip() {
        analyticsTracker.trackProfileSkip()
    }
}

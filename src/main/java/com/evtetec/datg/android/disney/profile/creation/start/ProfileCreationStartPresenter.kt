/*
 * Runs the first step of profile creation. On each resume it records a page view and fills the
 * view with the theme, logo, header, message and button labels, taken from the start layout, the
 * messages manager and string resources. Skipping creates a default profile through the profile
 * manager, adds a rewards preference, saves the profile locally and navigates home. Continuing
 * opens the avatar picker for a new, empty profile. Requests run on subscribeOn and deliver on
 * observeOn; avatar picker navigation uses its own navigationDisposables, while profile creation
 * and home navigation use the inherited disposables.
 */
package com.evtetec.datg.android.disney.profile.creation.start

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.buildDefaultProfile
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.disney.profile.creation.ProfileCreation
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getDefaultAvatarId
import com.evtetec.datg.android.starlord.common.extensions.getLogoImage
import com.evtetec.datg.android.starlord.common.extensions.getRewardsToggleIsOn
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.PreferenceType

import io.reactivex.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

/**
 * The scheduler defaults send work to the RxJava IO pool and deliver results on the Android main
 * thread; callers can pass other schedulers.
 */
open class ProfileCreationStartPresenter(
    private val startLayout: Layout,
    view: ProfileCreation.Start.View,
    private val profileManager: Profile.Manager,
    private val messagesManager: DisneyMessages.Manager,
    context: Context,
    navigator: Disney.Navigator,
    contentManager: Content.Manager,
    analyticsTracker: AnalyticsTracker,
    publishManager: Publish.Manager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, null, subscribeOn = subscribeOn, observeOn = observeOn), ProfileCreation.Start.Presenter {

    companion object {
        private const val TAG = "ProfileCreationStart"
    }

    override val view: ProfileCreation.Start.View = view

    /**
     * This is kept apart from disposables, so clearing it after avatar picker navigation does not
     * cancel a running profile creation or home navigation.
     */
    protected val navigationDisposables = CompositeDisposable()
    /**
     * It is built once per presenter from an empty JSON object and reused by every skip; its
     * avatar is set in init.
     */
    protected val defaultProfile = UserProfile(JSONObject()).buildDefaultProfile()

    override var layout: Layout? = startLayout
    /**
     * It receives layout as it is at construction, so every analytics call reports the start
     * layout.
     */
    private val analyticsLayoutData = AnalyticsLayoutData(layout)
    /**
     * Takes the first ImageList module in the start layout and the item whose id matches the
     * configured default avatar id. Stays null when there is no ImageList or no matching id.
     */
    private var defaultAvatarImage = startLayout
        .modules
        ?.find { it is ImageList }
        ?.let { (it as ImageList).items }
        ?.find { it.id == Guardians.getDefaultAvatarId() }

    /**
     * Init blocks and property initializers run in declaration order, so defaultAvatarImage is
     * already resolved here; when it is null, the default profile's avatar is set to null.
     */
    init {
        defaultProfile.avatar = defaultAvatarImage
    }

    override fun createDefaultProfile() {
        // The skip is tracked before the request starts, so it is recorded even when creation
        // fails.
        trackProfileCreationSkip()

        view.toggleLoadingState(true)
        disposables.add(
            profileManager.createProfile(defaultProfile)
                .flatMap {
                    // The preference call's own result is dropped; toSingle re-emits the created
                    // profile to the subscriber. If this call fails, the whole chain fails even
                    // though the profile was already created.
                    profileManager.addProfilePreference(true, PreferenceType.REWARDS, Guardians.getRewardsToggleIsOn())
                            .toSingle { it }
                }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe ({ profile ->
                    val now = System.currentTimeMillis()
                    profileManager.saveProfileLocally(profile)
                    // The same timestamp as the local save is stored as the moment the birthdate
                    // prompt was last shown.
                    profileManager.saveBirthdatePromptLastDisplayed(now)

                    navigateToHome()
                    trackPageExit()
                }, {
                    Groot.error(TAG, "Error creating profile.", it)
                    view.toggleLoadingState(false)

                    // Only an offline error keeps the user on this screen. Any other failure still
                    // navigates home, with loading already turned off.
                    if (it is NotConnectedToInternetException) {
                        view.showNoInternetConnectionError()
                    } else {
                        navigateToHome()
                    }
                })
        )
    }

    override fun goToNextStep() {
        view.toggleLoadingState(true)
        navigationDisposables.add(
            goToAvatarPicker(
                UserProfile(JSONObject()),
                ProfileFlowType.CREATE)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    view.toggleLoadingState(false)
                    trackPageExit()
                    // The disposables are cleared once navigation succeeds. On error they are kept
                    // until onDestroy.
                    navigationDisposables.clear()
                }, {
                    Groot.error(TAG, "Error navigation to avatar picker", it)
                    view.toggleLoadingState(false)

                    if (it is NotConnectedToInternetException) {
                        view.showNoInternetConnectionError()
                    }
                })
        )
    }

    /**
     * The view closes only after home navigation succeeds. An error is only logged and leaves the
     * view open.
     */
    protected fun navigateToHome() {
            disposables
                .add(goToHome()
                        .subscribeOn(subscribeOn)
                        .observeOn(observeOn)
                        .subscribe ({
                            view.close()
                        }, {
                            Groot.error(TAG, "Error navigating to home.", it)
                        }))
    }

    override fun onDestroy() {
        // Loading is hidden and any pending avatar navigation is cancelled before the base class
        // cleans up.
        view.toggleLoadingState(false)
        navigationDisposables.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Both run on every resume, so returning to this screen logs another page view and reloads
        // all content.
        trackPageView()
        loadView()
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
        view.onPageExit()
    }

    /**
     * Render UI.
     */

    private fun loadLogo(theme: Theme) {
        // The logo is loaded only when the theme has a logo image with an asset URL; otherwise it
        // is skipped without error.
        theme.getLogoImage()?.assetUrl?.let {
            view.loadLogo(it)
        }
    }

    private fun loadView() {
        // Without a background theme, neither the theme nor the logo is applied, but the header,
        // message and buttons still load.
        startLayout.getBackgroundTheme()?.let {
            view.loadTheme(it)
            loadLogo(it)
        }
        loadHeader()
        loadMessage()
        loadNextButton()
        loadLaterButton()
    }

    private fun loadHeader() {
        view.loadHeader(messagesManager.onBoardingInitialStepHeader)
    }

    private fun loadLaterButton() {
        view.loadLaterButton(messagesManager.onBoardingInitialStepLater)
    }

    private fun loadMessage() {
        view.loadMessage(context.getString(R.string.profile_creation_start_message_text))
    }

    private fun loadNextButton() {
        view.loadNextButton(messagesManager.onBoardingInitialStepNext)
    }

    override fun handleClickTracking(ctaText: String) {
        trackClick(ctaText = ctaText)
    }

    /**
     * Back button tapped.
     */
    override fun onBackPressed() {
        // Pressing back only records the page exit here.
        trackPageExit()
    }

    /**
     * Events
     */
    override fun trackClick(ctaText: String) {
        // Every click is reported with the start layout's analytics data.
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    protected fun trackProfileCreationSkip() {
        analyticsTracker.trackProfileSkip()
    }
}

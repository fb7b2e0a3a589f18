/*
 * Runs the profile screen. Each onResume applies the theme, shows the avatar and username, then
 * asks the profile manager for the rewards toggle state. That answer decides whether the rewards
 * containers appear and whether the token total is fetched from the layout's user-points module.
 * Navigation handlers record an analytics click before routing through the navigator, and some of
 * them first pause the dialog queue. Rx work subscribes on subscribeOn and delivers on observeOn.
 * Three single-slot disposables are replaced on each new request and disposed in onDestroy, while
 * the other subscriptions go into the inherited disposables.
 */
package com.evtetec.datg.android.disney.profile

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.dialog.DisneyDialog
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.rewards.TokensCoachMarkDialogProxy
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getAvatarImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getUserPointsModule
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.module.Menu

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * rewardsToggleOn defaults to false, so rewards never load unless the caller passes true. The
 * scheduler defaults are io for work and the Android main thread for results, and both can be
 * replaced.
 */
class ProfilePresenter(
        override var layout: Layout?,
        override val view: Profile.View,
        context: Context,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        private val profileManager: com.evtetec.datg.android.starlord.profile.Profile.Manager,
        private val messagesManager: DisneyMessages.Manager,
        analyticsTracker: AnalyticsTracker,
        publishManager: Publish.Manager,
        private val dialogManager: DisneyDialog.Manager,
        private val rewardsToggleOn: Boolean = false,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LinkingPresenter(
        context,
        navigator,
        contentManager,
        analyticsTracker,
        publishManager,
        subscribeOn = subscribeOn,
        observeOn = observeOn
), Profile.Presenter {

    /**
     * Built once from the layout given at construction, so assigning layout later does not change
     * the data sent with page views, exits and clicks.
     */
    private val analyticsLayoutData: AnalyticsLayoutData = AnalyticsLayoutData(layout, layout?.modules?.firstOrNull())
    private var avatarPickerDisposable: Disposable? = null
    private var settingsDisposable: Disposable? = null
    private var rewardsDisposable: Disposable? = null
    /**
     * Starts true and is cleared on the first onResume, so initial dialogs are requested at most
     * once per presenter instance.
     */
    private var shouldDisplayCoachMarks = true
    /**
     * Stays null until a user-points load succeeds, and handleTokensClick does nothing while it is
     * null.
     */
    private var tokenAmount: Long? = null

    /**
     * The argument is the toggle state from onResume. Rewards show only when both the constructor
     * flag and that state are true; for example, true and false gives hidden containers and no
     * points request. Every branch hides the loading view that onStart turned on.
     */
    private fun configureRewardsContainers(isDisneyMessagesAvailable: Boolean) {
        view.showProfileContainer(true, isDisneyMessagesAvailable)

        if (rewardsToggleOn && isDisneyMessagesAvailable) {
            loadRewards()
            view.showRewardsContainers()
        } else {
            view.hideRewardsContainers()
        }
        view.showLoadingView(false)
    }

    private fun loadProfile() {
        with(profileManager.currentProfile) {
            if (avatar == null) {
                view.loadDefaultAvatar(R.drawable.mickey_smile)
            } else {
                // An avatar whose image has no asset yields an empty URL rather than the default
                // drawable.
                view.loadAvatar(avatar?.getAvatarImage()?.assetUrl ?: "", username)
            }
            username?.let { username -> view.loadUsername(username) }
        }
    }

    private fun loadRewards() {
        view.showTokensUpdatingAnimation()

        // Takes the first MENU module and looks for the item named my_rewards. If any step in that
        // chain is null, the title and description fall back to string resources.
        val myRewardsItem = layout?.modules?.find { it.type == LayoutModuleType.MENU }
                ?.let { it as? Menu }
                ?.items
                ?.find { it.name == MY_REWARDS_MENU }
        view.loadMyStuffButton(null, title = myRewardsItem?.title ?: context.getString(R.string.profile_my_rewards_button_title),
                description = myRewardsItem?.subtitle ?: context.getString(R.string.profile_my_rewards_button_description))

        // Same lookup as above, for the item named get_emoji.
        val getEmojiItem = layout?.modules?.find { it.type == LayoutModuleType.MENU }
                ?.let { it as? Menu }
                ?.items
                ?.find { it.name == GET_EMOJI_MENU }
        view.loadSurpriseEmojiButton(null, title = getEmojiItem?.title ?: context.getString(R.string.profile_surprise_emoji_button_title),
                description = getEmojiItem?.subtitle ?: context.getString(R.string.profile_surprise_emoji_button_description))

        // A null layout, a layout without a user-points resource, and a failed load all end in the
        // same tokens error message.
        layout?.let { layout ->
            layout.getUserPointsModule()?.resource?.let { link ->
                contentManager.loadUserPoints(link)
                        .observeOn(observeOn)
                        .subscribeOn(subscribeOn)
                        .subscribe({ userPoints ->
                            tokenAmount = userPoints.points
                            view.showTokensAmount(userPoints.points)
                        }, { e ->
                            Groot.error(TAG, "Failed to load user points", e)
                            view.showTokensErrorMessage(messagesManager.profileRewardsTokensTotalErrorMessage)
                        })
                        .disposeWith(disposables)
            } ?: view.showTokensErrorMessage(messagesManager.profileRewardsTokensTotalErrorMessage)
        } ?: view.showTokensErrorMessage(messagesManager.profileRewardsTokensTotalErrorMessage)
    }

    private fun loadTheme() {
        // Without a layout background theme, the app theme comes from the current group. Otherwise
        // the layout theme is broadcast through the publish manager and used as the background.
        if (layout?.getBackgroundTheme() == null) {
            view.setAppTheme(profileManager.currentGroup)
        } else {
            layout?.getBackgroundTheme()?.let {
                publishManager.broadcastTheme(it)
                view.loadBackground(it)
            }
        }
    }

    /**
     * Tapping tokens before a successful points load shows nothing.
     */
    override fun handleTokensClick() {
        tokenAmount?.let {
            dialogManager.displayDialog(TokensCoachMarkDialogProxy(
                    messagesManager = messagesManager,
                    profileManager = profileManager,
                    analyticsTracker = analyticsTracker,
                    rewardsToggleOn = rewardsToggleOn,
                    tokenAmount = it
            ))
        }
    }

    override fun navigateToDailySurprise() {
        trackClick("daily surprise")
        trackDailySurpriseClick()
        navigator.goToDailySurprise(profileManager.currentProfile)
    }

    override fun navigateToEmojiPicker() {
        trackClick("avatar picker")
        // Disposing the previous navigation stream keeps only one avatar-picker subscription alive
        // across repeated taps. A page exit is tracked only when that stream emits.
        avatarPickerDisposable?.dispose()
        avatarPickerDisposable = navigator.goToAvatarPicker(profileManager.currentProfile, ProfileFlowType.EDIT)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    trackPageExit()
                }, { e ->
                    Groot.debug(TAG, "Error navigating to avatar picker", e)
                })
    }

    override fun navigateToMyRewards() {
        // The dialog queue is paused before leaving for the rewards screen; the same happens for
        // the surprise emoji screen and the games coach mark.
        dialogManager.pauseDialogsQueue()
        trackClick("my rewards")
        navigator.goToMyRewards(profileManager.currentProfile)
    }

    override fun navigateToProfilePicker() {
        trackClick("avatar picker")
        disposables.add(goToProfilePicker()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // Do nothing
                }, { error ->
                    Groot.error(TAG, "Error navigating to profile picker.", error)
                    // Only missing connectivity reaches the user; other navigation errors are just
                    // logged.
                    if (error is NotConnectedToInternetException) {
                        view.showNoInternetConnectionError()
                    }
                }))
    }

    override fun navigateToSettings() {
        // The click is tracked even when nothing follows, because the layout load below runs only
        // when the view is a ProfileFragment with a non-null settingsLayoutResource.
        trackClick("settings")
        (view as? ProfileFragment)?.settingsLayoutResource?.let { settingsLayout ->
            settingsDisposable?.dispose()
            // Each tap disposes the earlier load, so only the latest loaded layout opens settings.
            settingsDisposable = contentManager.loadLayout(settingsLayout)
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ layout ->
                        this.navigator.goToSettings(layout)
                    }, { e ->
                        Groot.error(TAG, "Error retrieving more layout", e)
                    })
        }
    }

    override fun navigateToSurpriseEmojiScreen() {
        dialogManager.pauseDialogsQueue()
        trackClick("surprise emoji")
        navigator.goToGetEmojiScreen(profileManager.currentProfile)
    }

    override fun navigateToUsername() {
        trackClick("username")
        trackPageExit()
        navigator.goToProfileUsername(profileManager.currentProfile,
                ProfileFlowType.EDIT,
                layout?.getBackgroundTheme())
    }

    /**
     * Shuts down the dialog manager and disposes the three single-slot subscriptions before the
     * base class's own onDestroy.
     */
    override fun onDestroy() {
        dialogManager.onDestroy()
        avatarPickerDisposable?.dispose()
        settingsDisposable?.dispose()
        rewardsDisposable?.dispose()
        super<LinkingPresenter>.onDestroy()
    }

    /**
     * Order: base resume, page view tracking, theme, profile header, then the rewards toggle
     * request. The toggle request is disposed and reissued on every resume.
     */
    override fun onResume() {
        super<LinkingPresenter>.onResume()
        trackPageView()
        loadTheme()
        loadProfile()
        rewardsDisposable?.dispose()
        rewardsDisposable = profileManager.getRewardsToggleState()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ isRewardsToggleOn ->
                    configureRewardsContainers(isRewardsToggleOn)
                }, { e ->
                    Groot.error(TAG, "Error requesting profile tokens toggle state", e)
                    // A failed toggle request counts as off, so the profile container still
                    // appears, rewards stay hidden and the loading view is cleared.
                    configureRewardsContainers(false)
                })

        // Initial dialogs are requested only on the first resume; later resumes skip them.
        if (shouldDisplayCoachMarks) {
            dialogManager.displayInitialDialogsIfNecessary()
            shouldDisplayCoachMarks = false
        }
    }

    /**
     * Puts the view into a loading state, with profile and rewards hidden, until
     * configureRewardsContainers runs after the toggle answer.
     */
    override fun onStart() {
        view.showLoadingView(true)
        view.showProfileContainer(false)
        view.hideRewardsContainers()
    }

    override fun handleGamesCoachMarkClicked() {
        dialogManager.pauseDialogsQueue()
    }

    override fun init() {
        dialogManager.init()
    }

    /**
     * Every click event carries the same layout data captured at construction.
     */
    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    private fun trackDailySurpriseClick() {
        // Sends the rewards daily-bonus click event in addition to the plain click tracked in
        // navigateToDailySurprise.
        analyticsTracker.trackRewardsDailyBonusReadyToClaimClick("daily surprise", analyticsLayoutData)
    }

    companion object {
        private const val TAG = "ProfilePresenter"
        /**
         * These names are matched against menu item names in the layout's MENU module.
         */
        private const val MY_REWARDS_MENU = "my_rewards"
        private const val GET_EMOJI_MENU = "get_emoji"
    }
}

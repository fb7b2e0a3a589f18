/*
 * Runs the "my rewards" screen. On initialize it fills in the header, token count and background
 * from the given layout, then adds the first tiles of the user-rewards image list; later pages are
 * fetched on demand through requestNextTiles. Picking an avatar tracks a click and opens a detail
 * modal. The modal's positive button either saves the avatar to the current profile, when it is
 * unlocked, or navigates to the screen for getting it. Work runs on subscribeOn, results arrive on
 * observeOn, and every subscription is added to the inherited disposables.
 */
package com.evtetec.datg.android.disney.profile.rewards.myrewards

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getUserPointsModule
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.ProfileRewards
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.pluto.model.AvatarState
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * By default, work runs on the IO pool and results are delivered on Android's main thread. Both
 * schedulers, plus navigator, contentManager and analyticsTracker, are passed to LinkingPresenter,
 * and the methods below use them through it.
 */
class ProfileMyRewardsPresenter(
        private val rewardsLayout: Layout,
        private var userProfile: UserProfile,
        override val view: ProfileMyRewards.View,
        private val profileManager: Profile.Manager,
        private val profileResiliencyManager: ProfileResiliency.Manager,
        private val messageManager: DisneyMessages.Manager,
        context: Context,
        navigator: Disney.Navigator,
        contentManager: Content.Manager,
        publishManager: Publish.Manager,
        analyticsTracker: AnalyticsTracker,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread())
    : ProfileMyRewards.Presenter, LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager, subscribeOn = subscribeOn, observeOn = observeOn) {

    override var isHandlingEmojiClick: Boolean = false
    override var layout: Layout? = rewardsLayout
    /**
     * This is the first ImageList module whose type is USER_REWARDS. It is null when the layout
     * has no modules or no such module, and then initialize adds no tiles.
     */
    private val rewardsList = rewardsLayout.modules?.filterIsInstance<ImageList>()?.firstOrNull { it.type == LayoutModuleType.USER_REWARDS }
    /**
     * This is built once from the layout given at construction, and every tracking call below
     * reuses it.
     */
    private val analyticsLayoutData: AnalyticsLayoutData = AnalyticsLayoutData(layout)
    /**
     * This is the index of the last requested page. The layout's own items count as page 0, so the
     * first requestNextTiles asks for page 1. After two successful calls it holds 2; if the call
     * for page 3 then fails, it drops back to 2, so the next call asks for page 3 again.
     */
    private var currentPage: Int = 0
    private var isNextTileLoading = false
    private var avatarPicked = false

    companion object {
        private const val TAG = "ProfileMyRewardsPresenter"
    }

    override fun initialize() {
        // The header, tokens and background are requested before the initial tiles are added.
        loadPage()
        rewardsList?.let { imageList ->
            imageList.items?.let { view.addTiles(it) }
        }
    }

    override fun onDestroy() {
        view.toggleLoadingState(false)
        isNextTileLoading = false
        // The qualifier selects LinkingPresenter's implementation among the supertypes.
        super<LinkingPresenter>.onDestroy()
    }

    override fun onResume() {
        super<LinkingPresenter>.onResume()
        trackPageView()
        avatarPicked = false
        isHandlingEmojiClick = false
    }

    override fun handleBackClick() {
        trackClick("back")
        trackPageExit()
    }

    override fun requestNextTiles() {
        // This drops calls made while a page is still loading, so a page number is never requested
        // twice at the same time.
        if (isNextTileLoading) {
            return
        }

        // The flag is set before the resource lookup, and doFinally clears it once the load
        // succeeds or fails.
        isNextTileLoading = true
        rewardsList?.let {
                it.resource?.let { resource ->
                    contentManager.loadImageList(resource, ++currentPage)
                            .subscribeOn(subscribeOn)
                            .observeOn(observeOn)
                            .doFinally { isNextTileLoading = false }
                            .subscribe({ moduleList ->
                                moduleList.items?.let { items ->
                                    view.addTiles(items)
                                }
                            }, { error ->
                                analyticsTracker.trackError(error)
                                Groot.error(TAG, "Error requesting next tiles:", error)
                                currentPage--

                                // Only a missing connection gets a visible error; other failures
                                // are tracked and logged. The page counter goes back so the same
                                // page is requested again.
                                when (error) {
                                    is NotConnectedToInternetException -> view.showNoInternetConnectionError()
                                }
                            }).disposeWith(disposables)
                }
            }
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
     * The click is tracked only when the avatar has an id. The save or navigate step is deferred
     * until the modal's positive button is pressed.
     */
    override fun pickAvatar(avatarBundle: ImageBundle, position: Int) {
        trackPickedAvatar(avatarBundle.id)
        view.showEmojiDetailModal(avatarBundle, {
            handleEmojiDetailModalPositiveButton(avatarBundle)
        })
    }

    private fun loadPage() {
        // A null or empty title falls back to the stored header message. The check also makes
        // title non-null in the else branch.
        if (rewardsLayout.title.isNullOrEmpty()) {
            view.loadHeader(messageManager.profileRewardsMenuMyEmojiButtonHeader)
        } else {
            view.loadHeader(rewardsLayout.title!!)
        }

        loadTokenAmount()

        //Set background image
        val backgroundTheme: Theme? = rewardsLayout.getBackgroundTheme()

        // The background image and the background color are read separately, so either can be set
        // without the other.
        backgroundTheme?.apply {
            getBackgroundImage()?.run {
                assetUrl?.let { view.loadBackground(it) }
            }
        }

        //Set background color
        rewardsLayout.getBackgroundTheme()?.run {
            getBackgroundColor()
        }?.let { color ->
            view.setBackgroundColor(color.toInt())
        }
    }

    private fun loadTokenAmount() {
        // The updating animation stays until showTokensAmount or showTokensError replaces it.
        // Without a user-points module resource, the error is shown at once.
        view.showTokensUpdatingAnimation()
        view.toggleUserTokenAmountContainer(true)

        val dataUri: String? = rewardsLayout.getUserPointsModule()?.resource

        dataUri?.let {
            // subscribeOn acts on the upstream wherever it is placed in the chain, so this order
            // behaves like the other chains in this class.
            val pointsDisposable = contentManager.loadUserPoints(it)
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .subscribe({ userPoints ->
                        view.showTokensAmount(userPoints.points)
                    }, { error ->
                        error.let {
                            analyticsTracker.trackError(it)
                            Groot.error(TAG, "Failed to load user points", it)
                        }
                        view.showTokensError()
                    })
            pointsDisposable.disposeWith(disposables)
        } ?: view.showTokensError()
    }

    private fun loadError() {
        view.loadError(messageManager.rewardsMyEmojiErrorMessage)
    }

    private fun handleEmojiDetailModalPositiveButton(avatarBundle: ImageBundle) {
        // Only UNLOCKED avatars are saved; any other state sends the user to get the emoji.
        when (avatarBundle.state) {
            // UNLOCKED -> Save it
            AvatarState.UNLOCKED -> requestEditProfile(avatarBundle)

            // Otherwise -> Go get it
            else -> {
                view.toggleLoadingState(true)
                // The loading state is turned on here and not turned off. The callback passed to
                // the navigator closes this view.
                navigator.goToGetEmojiScreen(userProfile, { view.close() })
            }
        }
    }

    private fun requestEditProfile(avatarBundle: ImageBundle) {
        view.toggleLoadingState(true)
        // andThen starts the profile edit only after parentLostAction completes, and an error from
        // either one goes to the error handler. configureCurrentProfile runs while the chain is
        // built, so the avatar is assigned before either call starts.
        profileResiliencyManager.parentLostAction()
                .andThen(profileManager.editProfile(configureCurrentProfile(avatarBundle)))
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ _ ->
                    view.toggleNavigation(false)
                    trackPageExit()
                    view.close()
                }, {
                    analyticsTracker.trackError(it)
                    Groot.error(TAG, "Error editing the profile", it)
                    view.toggleNavigation(false)

                    // Only Oops errors are passed to profileResiliency, which may call
                    // handleProfileError. Other errors are just tracked and logged.
                    if (it is Oops) {
                        it.profileResiliency(profileResiliencyManager) {
                            handleProfileError()
                        }
                    }
                    // The flag is cleared after a failed edit, so another emoji click can be
                    // handled.
                    isHandlingEmojiClick = false
                }).disposeWith(disposables)
    }

    private fun trackPickedAvatar(avatarId: String?) =
            avatarId?.let { trackClick(it) }

    /**
     * apply sets avatar on the object that currentProfile returns and passes that same object on
     * to editProfile. The assignment stays even if the edit later fails.
     */
    private fun configureCurrentProfile(avatarBundle: ImageBundle) = profileManager.currentProfile.apply {
        avatar = avatarBundle
    }

    private fun saveCoachMarkDisplayedLockedEmoji() {
        profileManager.saveCoachMarkDisplayed(ProfileRewards.CoachMarkType.LOCKED_EMOJI, true)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    Groot.debug(TAG, "Saved Locked Emoji has been displayed flag")
                }, { error ->
                    Groot.error(TAG, "Failed to save a Locked Emoji has been displayed flag", error)
                }).disposeWith(disposables)
    }

    /**
     * This is public because the profileResiliency callback in requestEditProfile calls it. It
     * shows the profile error dialog using its title, message and button texts.
     */
    fun handleProfileError() {
        view.showDialog(messageManager.profileErrorDialogTitle, messageManager.profileErrorDialogMessage, messageManager.profileErrorDialogButton)
    }
}

/*
 * Drives an avatar picker screen for two kinds of flow: creating a profile and editing an existing
 * one. It fills an AvatarPicker.View from a Layout and a UserProfile. initialize loads the header,
 * the background, the first tiles from the layout's image list and the token container;
 * requestNextTiles then pages in more tiles. Taps arrive at pickAvatar: in the create flow it
 * stores the avatar and moves on to the username step, while other flows go through an emoji
 * detail modal. Every Rx chain runs on subscribeOn, delivers on observeOn and is added to the
 * inherited disposables, and all analytics share one AnalyticsLayoutData.
 */
package com.evtetec.datg.android.disney.profile.avatarpicker

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.common.presenters.LinkingPresenter
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.ProfileFlowType
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.disposeWith
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundColor
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundImage
import com.evtetec.datg.android.starlord.common.extensions.getBackgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getDefaultAvatarId
import com.evtetec.datg.android.starlord.common.extensions.getUserPointsModule
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.profileResiliency
import com.evtetec.datg.android.starlord.common.publish.Publish
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.AvatarState
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.module.ImageList
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The schedulers default to io and the Android main thread, but callers can inject others. Unless
 * rewardsToggleOn is passed as true, the token container is always hidden.
 */
open class AvatarPickerPresenter(private val avatarLayout: Layout,
                            private var userProfile: UserProfile,
                            private val profileFlowType: ProfileFlowType,
                            override val view: AvatarPicker.View,
                            private val profileManager: Profile.Manager,
                            private val profileResiliencyManager: ProfileResiliency.Manager,
                            private val messageManager: DisneyMessages.Manager,
                            context: Context,
                            navigator: Disney.Navigator,
                            contentManager: Content.Manager,
                            publishManager: Publish.Manager,
                            analyticsTracker: AnalyticsTracker,
                            private val rewardsToggleOn: Boolean = false,
                            subscribeOn: Scheduler = Schedulers.io(),
                            observeOn: Scheduler = AndroidSchedulers.mainThread())
    : LinkingPresenter(context, navigator, contentManager, analyticsTracker, publishManager,
        subscribeOn = subscribeOn,
        observeOn = observeOn), AvatarPicker.Presenter {

    override val collapsedToolbarHeader: String
        get() = messageManager.avatarSelectionCollapsedHeader

    override val header: String
        get() = messageManager.avatarSelectionHeader

    /**
     * In the create flow this stops a second pick from navigating to the username step again.
     * onResume clears it.
     */
    private var avatarPicked = false
    private var currentPage = 0
    private var rewardsProfileToggle = false
    // First image list module of the user rewards type
    protected open val avatarImageList = avatarLayout.modules?.filterIsInstance<ImageList>()?.firstOrNull { it.type == LayoutModuleType.USER_REWARDS }
    /**
     * Built once in init from the avatar layout and shared by trackClick, trackPageExit and
     * trackPageView.
     */
    private val analyticsLayoutData: AnalyticsLayoutData

    /**
     * Only pickAvatar sets this, and only in the create flow, so the locked-emoji coach mark shows
     * at most once per presenter.
     */
    var isCoachMarkDisplayed: Boolean = false
        private set
    /**
     * This class only ever clears the flag: after a create-flow pick, after a failed edit and in
     * onResume.
     */
    override var isHandlingEmojiClick: Boolean = false
    override var layout: Layout? = null

    init {
        if (profileFlowType == ProfileFlowType.CREATE) {
            analyticsTracker.trackProfileStart()
        }
        // layout must be assigned before analyticsLayoutData is built, so the analytics data
        // receives the avatar layout rather than null.
        layout = avatarLayout
        analyticsLayoutData = AnalyticsLayoutData(layout)
    }

    private fun addAvatarTiles(list: ImageList) {
        // A null item list adds nothing; an empty list is still passed to the view.
        list.items?.also { view.addTiles(it) }
    }

    /**
     * Sets the avatar on the profile manager's current profile in place and returns that object,
     * so the edit request sends it rather than the userProfile field.
     */
    private fun configureCurrentProfile(bundle: ImageBundle): UserProfile =
        profileManager.currentProfile.apply { this.avatar = bundle }

    private fun handleAvatarLoadError(e: Throwable) {
        Groot.error(TAG, "Error requesting next tiles", e)
        // Stepping the page back makes the next requestNextTiles ask for the failed page again.
        // Only a no-internet error is shown to the user; other errors are just logged.
        currentPage--
        if (e is NotConnectedToInternetException) {
            view.showNoInternetConnectionError()
        }
    }

    private fun handleAvatarPickerFlow(list: ImageList?) {
        val items = list?.items
        // When the list is null or empty, a create flow gets a single mickey_smile drawable tile,
        // while any other flow shows the error message instead.
        if (items.isNotNullOrEmpty()) {
            view.addTiles(items!!)
        } else {
            when (profileFlowType) {
                ProfileFlowType.CREATE -> view.addTiles(listOf(R.drawable.mickey_smile))
                else -> loadError()
            }
        }
    }

    private fun handleEmojiDetailModalPositiveButton(bundle: ImageBundle) {
        // Tracking comes before the branching, so a confirmed pick is tracked even when it changes
        // nothing.
        trackPickedAvatar(bundle.id)

        when (profileFlowType) {
            ProfileFlowType.CREATE -> {
                userProfile.avatar = bundle
                // The avatar is replaced on every confirmed pick, but navigation happens only once
                // until onResume resets avatarPicked.
                if (!avatarPicked) {
                    goToProfileUsername(userProfile, ProfileFlowType.CREATE, layout?.getBackgroundTheme())
                    trackPageExit()
                    avatarPicked = true
                }
            }
            else -> {
                when {
                    // Re-picking the avatar the profile already has closes the screen without
                    // sending an edit request.
                    userProfile.avatar == bundle -> {
                        trackPageExit()
                        view.close()
                    }
                    // A locked avatar leaves the profile unchanged and sends the user to the
                    // get-emoji screen instead.
                    bundle.state == AvatarState.LOCKED -> {
                        view.toggleNavigation(true)
                        navigator.goToGetEmojiScreen(userProfile)
                        view.close()
                    }
                    else -> {
                        // userProfile is updated before the request; a failed edit does not revert
                        // it.
                        userProfile.avatar = bundle
                        requestEditProfile(bundle)
                    }
                }
                // Runs after all three branches, including right after the edit request has only
                // been started.
                view.toggleSound(false)
            }
        }
    }

    /**
     * Passed as the fallback block to profileResiliency when an edit fails with an Oops error.
     */
    fun handleProfileError() {
        view.showDialog(
            messageManager.profileErrorDialogTitle,
            messageManager.profileErrorDialogMessage,
            messageManager.profileErrorDialogButton
        )
    }

    private fun loadNextEmojiPage() {
        // The page counter is pre-incremented, so the first call requests page 1 (the initial
        // tiles from the layout count as page 0); a failed request steps the counter back, so the
        // same page is requested again.
        avatarImageList?.resource?.also { resource ->
            val disposable = contentManager.loadImageList(resource, ++currentPage)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                    { addAvatarTiles(it) },
                    { handleAvatarLoadError(it) }
                )
            disposable.disposeWith(disposables)
        }
    }

    private fun loadPage() {
        view.loadHeader(messageManager.avatarSelectionHeader)
        // The image and the colour are applied independently; if the layout has no background
        // theme, both are skipped.
        avatarLayout.getBackgroundTheme()?.getBackgroundImage()?.assetUrl?.also { view.loadBackground(it) }
        avatarLayout.getBackgroundTheme()?.getBackgroundColor()?.toInt()?.also { view.setBackgroundColor(it) }
    }

    private fun loadRewards() {
        // The container is hidden when the toggle is off, when the toggle state comes back false,
        // or when it fails to load; only a true state goes on to load the token amount.
        if (rewardsToggleOn) {
            val disposable = profileManager.getRewardsToggleState()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                    { (if (it) loadUserTokenAmount() else view.toggleUserTokenAmountContainer(false)) },
                    {
                        Groot.error(TAG, "Error retrieving toggle state", it)
                        view.toggleUserTokenAmountContainer(false)
                    })
            disposable.disposeWith(disposables)
        } else {
            view.toggleUserTokenAmountContainer(false)
        }
    }

    private fun loadUserTokenAmount() {
        // In the create flow this does nothing, so the container is neither shown nor hidden here.
        if (profileFlowType != ProfileFlowType.CREATE) {
            view.showTokensUpdatingAnimation()
            view.toggleUserTokenAmountContainer(true)
            // Points come from the layout's user points module, not from a fetch; if that module
            // is missing, a tokens error is shown.
            val userPointsModule = layout?.getUserPointsModule()
            (if (userPointsModule == null) view.showTokensError() else view.showTokensAmount(
                userPointsModule.points
            ))
        }
    }

    private fun requestEditProfile(bundle: ImageBundle) {
        view.toggleLoadingState(true)
        // The edit is subscribed only after the parentLostAction completable finishes. A failure
        // in either step goes to the error handler.
        val disposable = profileResiliencyManager.parentLostAction()
            .andThen(profileManager.editProfile(configureCurrentProfile(bundle)))
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    view.toggleNavigation(false)
                    trackPageExit()
                    view.close()
                },
                {
                    Groot.error(TAG, "Error editing the profile", it)
                    view.toggleNavigation(false)
                    trackError(it)
                    (it as? Oops)?.profileResiliency(profileResiliencyManager) {
                        handleProfileError()
                    }
                    isHandlingEmojiClick = false
                }
            )
        disposable.disposeWith(disposables)
    }

    private fun showEmojiDetailModal(bundle: ImageBundle) {
        // If the view reports that it did not show the modal, the pick is confirmed straight away
        // so it is not lost.
        if (!view.showEmojiDetailModal(bundle, { handleEmojiDetailModalPositiveButton(bundle) })) {
            handleEmojiDetailModalPositiveButton(bundle)
        }
    }

    private fun trackPickedAvatar(emojiName: String?) {
        // An avatar with a null id is not tracked.
        emojiName?.also {
            when (profileFlowType) {
                ProfileFlowType.CREATE -> analyticsTracker.trackProfileAvatarSubmit(it)
                else -> trackClick(it)
            }
        }
    }

    override fun handleBackClick() {
        trackClick("back")
        trackPageExit()
    }

    override fun initialize() {
        loadPage()
        handleAvatarPickerFlow(avatarImageList)
        loadRewards()
    }

    override fun onDestroy() {
        view.toggleLoadingState(false)
        // The loading state is cleared before the parent presenter's teardown runs.
        super<LinkingPresenter>.onDestroy()
    }

    override fun onResume() {
        super<LinkingPresenter>.onResume()
        trackPageView()
        // Clearing both flags on each resume lets a user who comes back to the screen pick again.
        avatarPicked = false
        isHandlingEmojiClick = false
    }

    override fun pickAvatar(avatarBundle: ImageBundle, position: Int) {
        if (profileFlowType == ProfileFlowType.CREATE) {
            // In the create flow, only the first tap on a locked avatar shows the coach mark;
            // later taps on locked avatars do nothing. Unlocked avatars skip the modal.
            if (avatarBundle.state == AvatarState.LOCKED) {
                if (!isCoachMarkDisplayed) {
                    isCoachMarkDisplayed = true
                    view.showLockedEmojiCoachMark(avatarBundle, messageManager.profileRewardsCoachMarkLockedEmojiMessage, position)
                }
            } else {
                handleEmojiDetailModalPositiveButton(avatarBundle)
            }
            isHandlingEmojiClick = false
        } else {
            // In other flows, isHandlingEmojiClick is not cleared here; the edit error path does
            // that.
            showEmojiDetailModal(avatarBundle)
        }
    }

    override fun pickDefaultAvatar() {
        val disposable = contentManager.loadDefaultAvatarImage()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                {
                    // Picks the item whose id equals Guardians.getDefaultAvatarId(); if none
                    // matches, or the result is null, the avatar is set to null.
                    val defaultAvatarItem =
                        it?.items?.firstOrNull { imageBundle ->
                            imageBundle.id == Guardians.getDefaultAvatarId()
                        }
                    userProfile.avatar = defaultAvatarItem
                    goToProfileUsername(userProfile, ProfileFlowType.CREATE, layout?.getBackgroundTheme())
                    trackPageExit()
                },
                {
                    Groot.error(TAG, "Error retrieving default avatar image", it)
                    // If loading fails, the flow still moves on to the username step, keeping
                    // whatever avatar the profile already had.
                    goToProfileUsername(userProfile, ProfileFlowType.CREATE, layout?.getBackgroundTheme())
                    trackPageExit()
                })
        disposable.disposeWith(disposables)
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackClick(ctaText, analyticsLayoutData)
    }

    private fun loadError() {
        // The error text comes from a string resource rather than from the message manager.
        val message = context.getString(R.string.avatar_picker_error_message)
        view.loadError(message)
    }

    private fun trackError(e: Throwable) {
        analyticsTracker.trackError(e)
    }

    override fun requestNextTiles() {
        loadNextEmojiPage()
    }

    override fun trackPageExit() {
        analyticsTracker.trackPageExit(analyticsLayoutData)
    }

    override fun trackPageView() {
        analyticsTracker.trackPageView(analyticsLayoutData)
    }

    companion object {
        private const val TAG = "AvatarPickerPresenter"
    }
}

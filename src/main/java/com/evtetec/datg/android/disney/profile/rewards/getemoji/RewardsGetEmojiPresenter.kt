/*
 * Drives a screen where the user spends points to redeem an emoji reward described by a layout,
 * and can then make that emoji their profile avatar. init reads the redeem-reward module from the
 * layout, sets the background, button state and copy texts, and starts loading the user's point
 * total. A primary-button click requests the redeem action while the view plays a reveal
 * animation. The result is held until the view reports the animation has finished through a shared
 * publish subject. After that, the view offers to apply the emoji, which rewrites the profile
 * avatar and saves it. Every subscription goes into one CompositeDisposable that onDestroy
 * disposes.
 */
package com.evtetec.datg.android.disney.profile.rewards.getemoji

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.disney.profile.rewards.emojidetail.data.Emoji
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.extensions.breakLine
import com.evtetec.datg.android.disney.extensions.backgroundImage
import com.evtetec.datg.android.disney.extensions.backgroundTheme
import com.evtetec.datg.android.starlord.common.extensions.getDefaultAvatarId
import com.evtetec.datg.android.disney.extensions.redeemRewardModule
import com.evtetec.datg.android.disney.extensions.userPointsModule
import com.evtetec.datg.android.starlord.database.profile.avatar.ProfileImage
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Image
import com.evtetec.datg.nebula.pluto.model.ImageBundle
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.Reward
import com.evtetec.datg.nebula.pluto.model.module.FreeText
import com.evtetec.datg.nebula.pluto.model.module.RedeemAction
import com.evtetec.datg.nebula.pluto.model.module.RedeemReward
import com.evtetec.datg.nebula.pluto.model.module.UserProfile
import com.evtetec.datg.nebula.profile.model.User
import com.google.gson.GsonBuilder
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject

/**
 * Both schedulers have defaults (io for work, the Android main thread for results), so callers can
 * pass others to change where requests run and where view calls happen.
 */
class RewardsGetEmojiPresenter(
    internal val view: RewardsGetEmoji.View,
    private val layout: Layout,
    private val userProfile: UserProfile,
    private val analyticsTracker: AnalyticsTracker,
    private val messagesManager: DisneyMessages.Manager,
    private val contentManager: Content.Manager,
    private val navigator: Disney.Navigator,
    private val profileManager: Profile.Manager,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : RewardsGetEmoji.Presenter {

    /**
     * Stays null when the layout has no redeem-reward module; the button, copy and click handlers
     * all check it and fall back to a disabled button or messages-manager text.
     */
    private var redeemRewardModule: RedeemReward? = null
    private val disposables = CompositeDisposable()
    /**
     * Carries the reveal-animation state: false when a redeem starts, true when the view reports
     * the animation finished.
     */
    private val emojiRevealAnimSubject = PublishSubject.create<Boolean>()

    override fun init() {
        redeemRewardModule = layout.redeemRewardModule
        // A missing module is tracked as a bad-request error, but init carries on so the screen
        // still shows with fallback copy and a disabled button.
        if (redeemRewardModule == null) {
            redeemRewardModule = layout.redeemRewardModule
            analyticsTracker.trackError(
                Oops(
                    "Failed to load redeem reward module",
                    component = Component.NEBULA_PLUTO,
                    element = Element.REDEEM_REWARD_REQUEST,
                    errorCode = ErrorCode.BAD_REQUEST
                )
            )
        }

        val currentGroup = profileManager.currentGroup
        val backgroundImage = layout.backgroundTheme
            ?.backgroundImage?.assetUrl

        // The background URL is null when the layout has no theme or the theme has no image.
        view.setBackgroundImage(currentGroup, backgroundImage)
        // Button state and copy both read redeemRewardModule, so they must run after it is
        // assigned above.
        handleRedeemButtonState()
        handleCopyState()
        loadTokensAmount()
    }

    /**
     * There are three cases: with no module, the button is visible but disabled; if the module has
     * no redeem_action button, it is hidden; otherwise it is shown and enabled according to that
     * button's clickable flag.
     */
    private fun handleRedeemButtonState() {
        val primaryButton =
            redeemRewardModule?.buttons?.firstOrNull { it.type == MODULE_REDEEM_ACTION }

        when {
            redeemRewardModule == null -> {
                view.setPrimaryButtonVisible(true)
                view.setPrimaryButtonEnabled(false)
            }
            primaryButton == null -> view.setPrimaryButtonVisible(false)
            else -> {
                view.setPrimaryButtonEnabled(primaryButton.clickable)
                view.setPrimaryButtonVisible(true)
            }
        }
    }

    /**
     * Uses the title of the first redeem_action button, falling back to the messages text when the
     * module, the button or its title is null.
     */
    private val primaryButtonText: String
        get() {
            return redeemRewardModule?.buttons
                ?.find { it.type == MODULE_REDEEM_ACTION }?.title
                ?: messagesManager.rewardsGetEmojiPrimaryButton
        }

    /**
     * Null when no FREETEXT module exists or the module found is not a FreeText.
     */
    private val subtitleText: String?
        get() = (layout.modules?.firstOrNull { it.type == LayoutModuleType.FREETEXT } as? FreeText)?.content

    /**
     * Both branches pass the same title, subtitle and button texts; only the third argument
     * differs: the line-broken redeem error text without a module, otherwise the module's own
     * message, which may be null.
     */
    private fun handleCopyState() {
        if (redeemRewardModule == null) {
            view.setCopyTexts(
                (layout.title ?: messagesManager.rewardsGetEmojiTitle).toUpperCase(),
                subtitleText ?: messagesManager.rewardsGetEmojiSubtitle,
                breakLine(messagesManager.rewardsGetEmojiRedeemErrorMessage),
                primaryButtonText,
                messagesManager.rewardsGetEmojiSecondaryButton
            )
        } else {
            view.setCopyTexts(
                (layout.title ?: messagesManager.rewardsGetEmojiTitle).toUpperCase(),
                (subtitleText ?: messagesManager.rewardsGetEmojiSubtitle),
                redeemRewardModule?.message,
                primaryButtonText,
                messagesManager.rewardsGetEmojiSecondaryButton
            )
        }
    }

    private fun loadTokensAmount() {
        // The updating state is shown first and stays until the success or error callback replaces
        // it.
        view.showTokensUpdatingAnimation()
        view.toggleUserTokenAmountContainer(true)

        val userPointsLayoutModule = layout.userPointsModule?.resource
        // Without a points resource no request is made, and the error state appears at once.
        if (userPointsLayoutModule != null) {
            disposables.add(contentManager.loadUserPoints(userPointsLayoutModule)
                .observeOn(observeOn)
                .subscribeOn(subscribeOn)
                .subscribe({
                    view.showTokensAmount(it.points)
                }, {
                    analyticsTracker.trackError(it)
                    Groot.error(TAG, "Failed to load user points", it)
                    view.showTokensError()
                }))
        } else {
            view.showTokensError()
        }
    }

    override fun onResume() {
        // Ignored.
    }

    /**
     * This cancels pending point loads, redeems and profile edits; a disposed CompositeDisposable
     * disposes anything added later right away, so the presenter cannot be reused after this.
     */
    override fun onDestroy() {
        disposables.dispose()
    }

    override fun onPause() {
        // Ignored.
    }

    /**
     * Activity life cycle methods end.
     */

    /**
     * User triggered methods start.
     */

    override fun handleSecondaryButtonClick() {
        navigator.goToMyRewards(userProfile)
    }

    /**
     * Does nothing if the module, its redeem_action button or that button's resource is missing;
     * otherwise both buttons are disabled until the flow ends in a prompt or an error reset.
     */
    override fun handlePrimaryButtonClick() {
        redeemRewardModule?.buttons
            ?.find { it.type == MODULE_REDEEM_ACTION }
            ?.resource?.let { resource ->
                view.hideErrorMessage()
                view.setPrimaryButtonEnabled(false)
                view.setSecondaryButtonState(false)
                // The filter below drops false values, so only a true emitted after the chain
                // subscribes can release the result.
                emojiRevealAnimSubject.onNext(false)
                disposables.add(contentManager.loadProfileRedeemActionModule(resource)
                    .observeOn(observeOn)
                    .doOnSuccess {
                        // The animation starts only after the request succeeds; a failed request
                        // skips it and goes straight to the error branch.
                        view.startEmojiRevealAnimation()
                    }
                    .observeOn(subscribeOn)
                    // Wait until the reveal animation has finished before handling the redeemed emoji
                    .zipWith(emojiRevealAnimSubject.filter { it }.firstOrError(),
                        BiFunction { redeemAction: RedeemAction, _ -> redeemAction })
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .subscribe({ action ->
                        Groot.debug(TAG, "Redeemed an emoji: $action")
                        // This runs on observeOn after both the request and the animation have
                        // completed.
                        handleEmojiRedeemed(action)
                    }, {
                        analyticsTracker.trackError(it)
                        Groot.error(TAG, "Failed to redeem rewards", it)
                        handleRedeemError()
                    }))
            }
    }

    override fun onEmojiRevealAnimationFinished() {
        // Releases the result held by the zip in handlePrimaryButtonClick; PublishSubject does not
        // replay, so a true sent with no pending redeem is lost.
        emojiRevealAnimSubject.onNext(true)
    }

    private fun handleChangeEmoji(reward: Reward) {
        view.toggleLoading(true)
        // The avatar is written into userProfile before the save, because editProfile sends that
        // same object.
        updateUserProfileWithNewEmoji(reward)
        disposables.add(
            profileManager.editProfile(userProfile)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // On success the screen closes. On failure, loading is hidden and a dialog
                    // styled for the user's group is shown; closing that dialog also closes the
                    // screen.
                    view.dismiss()
                }, {
                    analyticsTracker.trackError(it)
                    Groot.error(TAG, "Failed to change profile avatar", it)
                    view.toggleLoading(false)
                    view.showDialogMessage(messagesManager.profileErrorDialogMessage, errorPromptStyle) {
                        view.dismiss()
                    }
                })
        )
    }

    private fun handleEmojiRedeemed(action: RedeemAction) {
        // The new points total is shown before the reward is checked, so it updates even if the
        // reward turns out to be unusable.
        view.showTokensAmount(action.currentPointsTotal)
        val reward = action.reward
        // Only an image of type "avatar" is shown in the prompt, while
        // updateUserProfileWithNewEmoji copies every image of the reward.
        val image = reward?.images?.find { it.type == "avatar" }
        if (reward != null && image != null) {
            // The first callback applies the emoji as the avatar; the second opens My Rewards and
            // closes this screen from the navigator's callback.
            view.showChangeEmojiPrompt(
                Emoji(reward.title, reward.showTitle, image.assetUrl),
                {
                    handleChangeEmoji(reward)
                },
                {
                    navigator.goToMyRewards(userProfile) {
                        view.dismiss()
                    }
                }
            )
        } else {
            // A missing reward or avatar image is handled like a failed redeem, so the buttons are
            // re-enabled through the error message.
            analyticsTracker.trackError(Oops("Failed to retrieve emoji image"))
            handleRedeemError()
        }
    }

    private fun handleRedeemError() {
        // The reset runs as the error message callback and re-enables both buttons, so the user
        // can retry the redeem or leave.
        view.showErrorMessage(breakLine(messagesManager.rewardsGetEmojiRedeemErrorMessage)) {
            view.resetEmojiRevealAnimation()
            view.setPrimaryButtonEnabled(true)
            view.setSecondaryButtonState(true)
        }


    }

    /**
     * User triggered methods end.
     */

    private fun updateUserProfileWithNewEmoji(reward: Reward) {
        // Copies the reward's id and type and maps each of its images; a null image list gives an
        // empty list.
        val profileImage = ProfileImage().apply {
            this.id = reward.id
            this.type = reward.type
            this.images = ArrayList<com.evtetec.datg.android.starlord.database.profile.avatar.Image>().apply {
                reward.images?.forEach {
                    add(mapRewardImageToProfileImage(it))
                }
            }
        }
        // The ImageBundle is built from the Gson JSON form of ProfileImage, so the bundle sees
        // that class's fields under the names Gson writes for them.
        val gson = GsonBuilder().setLenient().create()
        val gsonString = gson.toJson(profileImage)
        val bundle = ImageBundle(JSONObject(gsonString))
        userProfile.avatar = bundle
    }

    private fun mapRewardImageToProfileImage(image: Image): com.evtetec.datg.android.starlord.database.profile.avatar.Image {
        return com.evtetec.datg.android.starlord.database.profile.avatar.Image().apply {
            value = image.assetUrl
            // The format is mapped by enum constant name; valueOf throws IllegalArgumentException
            // if the target enum has no constant of that name, and a null format stays null.
            format = image.format?.let {
                com.evtetec.datg.android.starlord.database.profile.avatar.Image.Format.valueOf(it.name)
            }
            width = image.width
            height = image.height
            type = image.type
            // An image without an id gets the default avatar id from Guardians.
            id = image.id ?: Guardians.getDefaultAvatarId()
        }
    }

    companion object {
        /**
         * This is the button type that marks the redeem action among the module's buttons; button
         * state, button text and click handling all look it up.
         */
        private const val MODULE_REDEEM_ACTION = "redeem_action"
        private const val TAG = "RewardsGetEmojiPresenter"
    }

    private val errorPromptStyle: Int
        get() = if (userProfile.group == User.Group.KID_SAFE.type) {
            R.style.PromptDialog_FadeInOut
        } else {
            R.style.SettingsPromptDialog_FadeInOut
        }

}

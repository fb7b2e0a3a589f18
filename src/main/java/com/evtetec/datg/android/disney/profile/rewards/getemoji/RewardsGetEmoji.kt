package com.evtetec.datg.android.disney.profile.rewards.getemoji

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.evtetec.datg.android.disney.profile.rewards.emojidetail.data.Emoji
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.nebula.profile.model.User

/**
 * Contract for the get-emoji screen: the presenter drives the view, and ViewProvider supplies
 * resource ids so the layout can vary.
 */
interface RewardsGetEmoji {

    interface View {
        /**
         * Without a url only the group is passed; the view picks the background from it.
         */
        fun setBackgroundImage(group: User.Group, url: String? = null)
        /**
         * Every argument has a default, so a call can set only some texts; the rest become empty,
         * and the message text becomes null.
         */
        fun setCopyTexts(
            titleText: String = "",
            subtitleText: String = "",
            messageText: String? = null,
            primaryText: String = "",
            secondaryText: String = ""
        )

        fun setPrimaryButtonVisible(visible: Boolean = true)
        /**
         * With no argument the button is disabled, unlike setPrimaryButtonVisible, which shows it
         * by default.
         */
        fun setPrimaryButtonEnabled(enabled: Boolean = false)
        fun setSecondaryButtonState(enabled: Boolean)
        fun toggleLoading(isLoading: Boolean)
        fun dismiss()

        /**
         * Show tokens amount.
         */
        fun showTokensAmount(amount: Long)

        /**
         * Toggle visibility of the user token amount container.
         */
        fun toggleUserTokenAmountContainer(visible: Boolean)

        /**
         * Show tokens amount text updating animation.
         */
        fun showTokensUpdatingAnimation()

        /**
         * Show generic error in tokens view.
         */
        fun showTokensError()

        /**
         * Start emoji reveal animation.
         */
        fun startEmojiRevealAnimation()

        /**
         * Reset emoji reveal animation to force it to show again.
         */
        fun resetEmojiRevealAnimation()

        /**
         * Show error message on the failure dialog.
         */
        fun showErrorMessage(message: String, onClick: () -> Unit = {})

        /**
         * Hide the error message.
         */
        fun hideErrorMessage()

        /**
         * Show change emoji prompt.
         */
        fun showChangeEmojiPrompt(emoji: Emoji, onPrimary: () -> Unit, onSecondary: () -> Unit)
        /**
         * With no arguments this shows a message of null with code 0 and a click handler that does
         * nothing.
         */
        fun showDialogMessage(message: String? = null, code: Int = 0, onClick: () -> Unit = {})
    }

    interface Presenter : Lifecycle.Presenter {
        fun init()

        /**
         * Handle primary button click.
         */
        fun handlePrimaryButtonClick()

        /**
         * Handle secondary button click.
         */
        fun handleSecondaryButtonClick()

        /**
         * Called when the emoji reveal animation has finished.
         */
        fun onEmojiRevealAnimationFinished()
    }

    interface ViewProvider {
        @get:LayoutRes val layoutRes: Int
        @get:IdRes val backButtonRes: Int
        @get:IdRes val backgroundImageViewRes: Int
        @get:IdRes val titleTextViewRes: Int
        @get:IdRes val subtitleTextViewRes: Int
        @get:IdRes val messageTextViewRes: Int
        @get:IdRes val primaryButtonRes: Int
        /**
         * Defaults to 0 so implementations without a separate layout around the primary button
         * need not override it; 0 is never a valid view id.
         */
        @get:IdRes val primaryButtonLayoutRes: Int
            get() = 0
        @get:IdRes val secondaryButtonRes: Int
        @get:IdRes val centerGuidelineRes: Int
        @get:IdRes val progressViewRes: Int
        @get:IdRes val progressBackgroundViewRes: Int
        @get:IdRes val tokensAmountViewRes: Int
        /**
         * A drawable resource, not a view id, unlike the other members here.
         */
        @get:DrawableRes val alternativeStaticImageRes: Int
        @get:IdRes val lottieViewRes: Int
    }
}

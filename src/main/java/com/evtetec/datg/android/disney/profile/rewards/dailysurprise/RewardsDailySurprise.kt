/*
 * Defines the rewards daily-surprise page. The presenter handles back, claim and see-profile
 * clicks, initialization, errors and the end of the claim animation. The view switches between
 * claimed and unclaimed states and sets texts, buttons, Lottie animations, background and dialogs.
 * The provider supplies layout and view resource ids. onClaimSurpriseAnimationFinished is the
 * presenter hook for the end of the animation that startSurpriseReveal or setupClaimingSurprise
 * can start.
 */
package com.evtetec.datg.android.disney.profile.rewards.dailysurprise

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.profile.model.User

interface RewardsDailySurprise {

    interface Presenter : Lifecycle.Presenter {
        fun handleBackClick()
        fun init()
        fun handleError(message: String)
        fun handleClaimSurpriseClick()
        fun handleSeeProfileClick()
        fun onClaimSurpriseAnimationFinished()
    }

    interface View : PageView {
        /**
         * claiming defaults to true, so a call with no argument enters the claiming state.
         */
        fun setupClaimingSurprise(claiming: Boolean = true)
        fun startSurpriseReveal()
        /**
         * Every parameter defaults to null, so callers can name only the texts they supply.
         */
        fun setTexts(title: String? = null, subtitle: String? = null, buttonMessage: String? = null, tokensClaimed: String? = null)
        fun setupUserAlreadyClaimed()
        fun setupUserNotClaimedYet()
        fun setClaimSurpriseButtonVisible(visible: Boolean)
        fun setClaimSurpriseButtonEnabled(enabled: Boolean)
        fun setTokensClaimedVisible(visible: Boolean)
        fun setLottieBoxEnabled(lottieBoxEnabled: Boolean)
        /**
         * imageUrl is optional, so a background can be chosen from the persona group alone.
         */
        fun setBackgroundImage(persona: User.Group, imageUrl: String? = null)
        fun showError(message: String)
        /**
         * onDismiss defaults to a no-op, so callers that need no follow-up pass only the message.
         */
        fun showDialogMessage(message: String? = null, onDismiss: () -> Unit = {})
        fun dismiss()
    }

    /**
     * Every getter returns an Int id. getTextViewTokens and getImageViewTokens return ids as well,
     * despite lacking the Res suffix.
     */
    interface ViewProvider {
        fun getLayoutRes(): Int
        fun getGuidelineRes(): Int
        fun getTextViewErrorRes(): Int
        fun getLottieViewClaimedRes(): Int
        fun getTextViewSubtitleRes(): Int
        fun getButtonClaimSurpriseRes(): Int
        fun getLottieViewClaimingRes(): Int
        fun getButtonSeeProfileRes(): Int
        fun getBackgroundRes(): Int
        fun getLottieViewLoopRes(): Int
        fun getTextViewTitleRes(): Int
        fun getTextViewTokens(): Int
        fun getImageViewTokens(): Int
    }
}

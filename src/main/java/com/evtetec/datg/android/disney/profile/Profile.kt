package com.evtetec.datg.android.disney.profile

import com.evtetec.datg.android.disney.common.presenters.Linking
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.Theme
import com.evtetec.datg.nebula.profile.model.User

/**
 * Contract between the profile screen, its presenter and the provider of its layout resources.
 */
interface Profile {
    interface View : PageView {
        fun hideRewardsContainers()
        fun loadAvatar(avatarUrl: String, avatarName: String)
        fun loadBackground(theme: Theme)
        fun loadDefaultAvatar(avatarRes: Int)
        fun loadMyStuffButton(imageUrl: String?, title: String, description: String)
        fun loadSurpriseEmojiButton(imageUrl: String?, title: String, description: String)
        fun loadUsername(username: String)
        fun setAppTheme(group: User.Group)
        fun showLoadingView(show: Boolean)
        /**
         * Animation is off unless a caller asks for it.
         */
        fun showProfileContainer(show: Boolean, animate: Boolean = false)
        fun showRewardsContainers()
        /**
         * Takes a Long, so token totals are not limited to the Int range.
         */
        fun showTokensAmount(amount: Long)
        fun showTokensErrorMessage(message: String)
        fun showTokensUpdatingAnimation()
    }

    /**
     * Linking behaviour comes from the parent presenter interface.
     */
    interface Presenter : Linking.Presenter {
        fun init()
        fun handleTokensClick()
        /**
         * Has an empty default, so implementations override it only when they need start-time
         * work.
         */
        fun onStart() {}
        fun navigateToDailySurprise()
        fun navigateToEmojiPicker()
        fun navigateToMyRewards()
        fun navigateToProfilePicker()
        fun navigateToSettings()
        fun navigateToSurpriseEmojiScreen()
        fun navigateToUsername()
        fun handleGamesCoachMarkClicked()
    }

    /**
     * Supplies the resource IDs the profile screen is built from, so each variant of the screen
     * can point it at different layouts and images.
     */
    interface ViewProvider {
        fun getAvatarImageRes(): Int
        fun getBackgroundRes(): Int
        fun getButtonCardDescriptionRes(): Int
        fun getButtonCardImageRes(): Int
        fun getButtonCardTitleRes(): Int
        fun getCollectEmojiButtonCardRes(): Int
        fun getLayoutRes(): Int
        fun getLoadingViewRes(): Int
        fun getMyStuffButtonCardRes(): Int
        fun getProgressBackgroundRes(): Int
        fun getSettingsImageRes(): Int
        fun getSwitchProfileImageRes(): Int
        fun getTokensAmountContainer(): Int
        fun getUsernameTextRes(): Int
    }
}

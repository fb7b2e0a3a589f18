package com.evtetec.datg.android.disney.main

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.evtetec.datg.android.disney.navigation.NavigationButton
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.main.Main
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.profile.model.User

/**
 * Contract between the main screen view, its presenter and the layout ids the view needs.
 */
interface DisneyMain {

    interface View: Main.View, PageView {

        /**
         * userNotCompliant defaults to true, so callers must pass false explicitly for a compliant
         * user.
         */
        fun loadMainActivity(menuItems: List<MenuItem>, layout: Layout?, userNotCompliant: Boolean = true)

        fun showMenuItemPage(menuItem: MenuItem, layout: Layout)

        fun showErrorPage(menuItem: MenuItem, error: Throwable?)

        fun showGlobalMenuError(title: String, message: String)

        fun showGenericErrorDialog(error: String? = null)

        fun setProfileAvatar(avatarResId: String, profileName: String?)

        fun setAppThemeWithProfile(group: User.Group)

        fun toggleContentLoading(visible: Boolean)

        fun addNavigationButton(navigationButton: NavigationButton, buttonPhaseImageUrl: String? = null)

        /**
         * By default only the profile part of the global menu is refreshed, not its items.
         */
        fun refreshGlobalMenu(userProfile: Boolean = true, menuItems: Boolean = false)

        fun changeTheme(@StyleRes theme: Int)
    }

    interface Presenter: Main.Presenter {

        fun initialize()

        fun requestMenuItemLayout(menuItem: MenuItem)

        /**
         * Defaults refresh the menu name but not the items; a null profileId leaves the choice of
         * profile to the implementation.
         */
        fun requestGlobalMenu(profileId: String? = null, refreshMenuName: Boolean = true, refreshMenuItems: Boolean = false)

        fun requestNavigationButtonAnimationAssets(navigationButtons: Iterable<NavigationButton>)

        fun notifyNavigationClick(menuItem: MenuItem, layout: Layout?)

        fun trackCompulsiveReward(rewardName: String, layout: Layout?)

        fun trackUnityCrash(message: String)
    }

    /**
     * Resource ids supplied per variant so one main view can bind different layouts.
     */
    interface ViewProvider {

        @get:LayoutRes
        val layoutRes: Int
        @get:IdRes
        val refreshBackgroundRes: Int
        @get:IdRes
        val refreshProgressAnimationRes: Int
        @get:IdRes
        val navigationBarRes: Int
        @get:IdRes
        val fragmentContentRes: Int
        @get:IdRes
        val miniControllerContainer: Int
        @get:IdRes
        val errorHeader: Int
        @get:IdRes
        val errorMessage: Int
        /**
         * Nullable because a layout may lack these views; callers must skip them when null.
         */
        @get:IdRes
        val navigationBarMVPDLogoImageViewRes: Int?
        @get:IdRes
        val navigationBarSignInTextViewRes: Int?
    }
}

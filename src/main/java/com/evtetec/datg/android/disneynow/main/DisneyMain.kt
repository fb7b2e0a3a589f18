package com.evtetec.datg.android.disneynow.main

import com.evtetec.datg.android.disneynow.main.navigation.NavigationButton
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.main.Main
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.MenuItem
import com.evtetec.datg.nebula.profile.model.User

/**
 * Contract between the main screen and its presenter, adding menu, navigation and theming on top
 * of the shared Main contract.
 */
interface DisneyMain {

    interface Presenter : Lifecycle.Presenter, Main.Presenter {
        var passedInitialAuth: Boolean
        fun requestMenuItemLayout(item: MenuItem)
        fun requestNavigationButtonAnimationAssets(navigationButtons: Iterable<NavigationButton>)
        /**
         * A null url is the default, letting callers ask for the global menu without naming a
         * source.
         */
        fun requestGlobalMenu(url: String? = null)
        fun notifyNavigationClick(item: MenuItem, layout: Layout?)
    }

    interface View : Main.View {
        fun loadMainActivity(menuItems: List<MenuItem>, navigationMetaData: Layout?)
        fun showMenuItemPage(item: MenuItem, layout: Layout)
        fun addNavigationButton(navigationButton: NavigationButton)
        fun setAppThemeWithProfile(group: User.Group)
        fun changeTheme(themeId: Int)
        fun showNoInternetConnectionError()
        /**
         * A null message is the default, for a dialog that has no specific text.
         */
        fun showGenericErrorDialog(message: String? = null)
        fun showErrorPage(item: MenuItem, error: Throwable?)
        fun refreshGlobalMenu()
        fun toggleContentLoading(show: Boolean)
    }

}

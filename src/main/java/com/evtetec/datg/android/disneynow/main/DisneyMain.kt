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
         * A null type is the default, letting callers ask for the global menu without naming a
         * selected item.
         */
        fun requestGlobalMenu(selectedMenuItemType: String? = null)
        fun notifyNavigationClick(item: MenuItem, layout: Layout?)
    }

    interface View : Main.View {
        fun loadMainActivity(menuItems: List<MenuItem>, navigationMetaData: Layout?)
        fun showMenuItemPage(item: MenuItem, layout: Layout)
        fun addNavigationButton(navigationButton: NavigationButton)
        fun setAppThemeWithProfile(group: User.Group)
        fun changeTheme(backgroundColor: Int)
        fun showNoInternetConnectionError()
        /**
         * A null instrumentation code is the default, for an error that has none.
         */
        fun showGenericErrorDialog(instrumentationCode: String? = null)
        fun showErrorPage(item: MenuItem, error: Throwable?)
        fun refreshGlobalMenu()
        fun toggleContentLoading(show: Boolean)
    }

}

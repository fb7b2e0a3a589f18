/*
 * Declares the contract between the main screen and its presenter. The presenter also takes the
 * TimeToLive and lifecycle presenter roles and covers sign-in and sign-out, search, distributor
 * links, cast setup and analytics. The view extends the TimeToLive view and closes the drawer,
 * switches between signed-out and signed-in states, and shows error and sign-out dialogs.
 */
package com.evtetec.datg.android.starlord.main

import com.evtetec.datg.android.starlord.authentication.TimeToLive
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.presentation.model.Link

interface Main {

    interface Presenter : TimeToLive.Presenter, Lifecycle.Presenter {

        fun init()

        fun initCastManager()

        fun signInOrSignOut()
        fun signOut()

        fun goToSearch()
        fun goToSearchNative(query: String)

        fun openDistributorLink(link: Link)

        /**
         * Callers that pass only a menu item name send an empty label.
         */
        fun trackMenuItemClick(menuItemName: String, label: String = "")
        fun trackNavigationDrawerClick()
        fun trackSignOutOverlay()
        fun trackDialogClick(dialogName: String, buttonName: String)

        fun trackNavigationDrawerPageView()
        fun trackNavigationDrawerPageExit()

        fun cancelPendingNavigation()
    }

    interface View : TimeToLive.View {
        fun closeDrawer()
        fun showNotAuthenticatedState()
        /**
         * distributor may be null, so implementations must render a signed-in state with no
         * distributor.
         */
        fun showAuthenticatedState(distributor: Distributor?, errors: Boolean)
        fun showAdobeErrorDialog()
        fun showSignOutConfirmation(distributor: String)
    }
}

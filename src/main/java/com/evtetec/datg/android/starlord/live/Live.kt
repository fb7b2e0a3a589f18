/*
 * Declares the contract for the live screen. The presenter exposes the actions for sign-in,
 * location permission, location settings and its own setup and teardown. The view exposes the
 * screen outcomes the presenter can request, such as sign-in state, location and permission
 * prompts, the landing page, station and affiliate pickers, distributor errors and starting the
 * player.
 */
package com.evtetec.datg.android.starlord.live

import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView

interface Live {
    interface View : PageView {
        fun showSignInButton()
        fun showSignedInText()
        fun startPlayer()
        fun requestPermission()
        fun showEnableLocationButton()
        fun showLocationSettingsDialog()
        fun hideLocationSettings()
        fun showLocationEnabledText()
        fun showPermissionRationale()
        fun showPermissionSettingsDialog()
        fun showLandingPage()
        fun hideLandingPage()
        fun showStationChanger()

        /**
         * Tells the View to show the initial affiliate picker.
         */
        fun showInitialAffiliatePicker()

        /**
         * Tells the view to show an error about the distributor not being available.
         */
        fun showDistributorNotAvailableError(distributor: String)
    }
    interface Presenter : PagePresenter {
        fun signIn()
        fun destroy()
        fun checkLocationAndAuthentication()
        fun goToLocationSettings()
        fun goToPermissionSettings()
        fun enableLocation()
        fun handlePermissionChange(requestedFromRationale: Boolean)
        fun init()
    }
}

/*
 * Drives the live landing screen as the passive view of a presenter. The fragment injects itself
 * through a LiveModule built from itself and its activity, then passes lifecycle events (state
 * restore and save, resume, destroy) and button taps to the presenter. The presenter calls back
 * the view methods to toggle the sign-in, location, landing, error and progress views. Location
 * permission requests carry one of two request codes, so the result handler can tell the presenter
 * whether the request came after the rationale dialog. The station changer and the affiliate
 * picker replace this fragment in the activity's mainContent container.
 */
package com.evtetec.datg.android.starlord.live

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.showErrorDialog
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.common.ui.NavigationItemFragment
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliatePickerFragment

import javax.inject.Inject

class LiveFragment : NavigationItemFragment(), Live.View {
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var presenter: Live.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any presenter access: presenter is lateinit and only injection sets it,
        // so reading it earlier throws UninitializedPropertyAccessException.
        inject()
        // The bundle is null on first creation and is passed to the presenter in either case.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onDestroy() {
        // The presenter is released before the fragment's own teardown in super.onDestroy.
        presenter.destroy()

        super.onDestroy()
    }

    private fun inject() {
        // The module receives this fragment as Live.View, so the presenter it provides calls back
        // into this same instance.
        getApplicationComponent().plus(LiveModule(this, requireActivity())).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_live, container, false)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = this.view!!.findViewById<Toolbar>(R.id.liveToolbar)
        setupToolbar(toolbar)

        this.view!!.findViewById<Button>(R.id.signInButton).setOnClickListener { presenter.signIn() }
        this.view!!.findViewById<Button>(R.id.enableLocationButton).setOnClickListener {
            presenter.enableLocation() }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first. Coming back from the settings screens or
        // the system permission prompt therefore runs init again.
        presenter.init()
    }

    override fun showSignedInText() {
        setAuthenticatedViewState(isAuthenticated = true)
    }

    override fun showSignInButton() {
        setAuthenticatedViewState(isAuthenticated = false)
    }

    /**
     * The two views are mutually exclusive: true hides the sign-in button and shows the signed-in
     * text, and false does the reverse.
     */
    private fun setAuthenticatedViewState(isAuthenticated: Boolean) {
        view!!.findViewById<Button>(R.id.signInButton).setVisible(!isAuthenticated)
        view!!.findViewById<TextView>(R.id.signedInText).setVisible(isAuthenticated)
    }

    override fun hideLocationSettings() {
        view!!.findViewById<TextView>(R.id.locationEnabledText).setVisible(false)
        view!!.findViewById<Button>(R.id.enableLocationButton).setVisible(false)
        // Both location prompts are hidden, and the secondary text switches to the no-GPS wording.
        view!!.findViewById<TextView>(R.id.secondaryText).setText(getString(R.string.live_secondary_text_no_gps))
    }

    override fun showLocationEnabledText() {
        setLocationEnabledViewState(isLocationEnabled = true)
    }

    override fun showEnableLocationButton() {
        setLocationEnabledViewState(isLocationEnabled = false)
    }

    private fun setLocationEnabledViewState(isLocationEnabled: Boolean) {
        view!!.findViewById<TextView>(R.id.locationEnabledText).setVisible(isLocationEnabled)
        view!!.findViewById<Button>(R.id.enableLocationButton).setVisible(!isLocationEnabled)
    }

    override fun showPermissionRationale() {
        // Both the positive button and a cancel request the permission with the rationale code, so
        // dismissing the dialog still leads to the system prompt.
        AlertDialog.Builder(activity as Context, R.style.AlertDialog)
                .setTitle(R.string.location_permission_rationale_title)
                .setMessage(R.string.location_permission_rationale_text)
                .setPositiveButton(R.string.location_permission_rationale_button) { _, _ ->
                    val buttonText = getString(R.string.location_permission_rationale_button)
                    presenter.trackClick(buttonText)
                    requestPermission(RATIONALE_PERMISSION_REQUEST)
                }
                .setOnCancelListener {
                    requestPermission(RATIONALE_PERMISSION_REQUEST)
                }
                .create()
                .show()
    }

    override fun showPermissionSettingsDialog() {
        // Only the positive button navigates; the negative button just records the click and
        // leaves the dialog closed.
        AlertDialog.Builder(activity as Context, R.style.AlertDialog)
                .setTitle(R.string.location_permission_rationale_title)
                .setMessage(R.string.location_permission_rationale_text)
                .setPositiveButton(R.string.location_permission_settings_positive_button) { _, _ ->
                    val buttonText = getString(R.string.location_permission_settings_positive_button)
                    presenter.trackClick(buttonText)
                    presenter.goToPermissionSettings()
                }
                .setNegativeButton(R.string.location_permission_settings_negative_button) { _, _ ->
                    val buttonText = getString(R.string.location_permission_settings_negative_button)
                    presenter.trackClick(buttonText)
                }
                .create()
                .show()
    }

    override fun showLocationSettingsDialog() {
        // Same shape as the permission settings dialog, but the positive button goes to the device
        // location settings instead of the app's permission settings.
        AlertDialog.Builder(activity as Context, R.style.AlertDialog)
                .setTitle(R.string.location_rationale_title)
                .setMessage(R.string.location_rationale_text)
                .setPositiveButton(R.string.location_settings_positive_button) { _, _ ->
                    val buttonText = getString(R.string.location_settings_positive_button)
                    presenter.trackClick(buttonText)
                    presenter.goToLocationSettings()
                }
                .setNegativeButton(R.string.location_settings_negative_button) { _, _ ->
                    val buttonText = getString(R.string.location_settings_negative_button)
                    presenter.trackClick(buttonText)
                }
                .create()
                .show()
    }

    override fun showGenericErrorDialog() {
        // The fallback text replaces the spinner. The same fallback view is reused for the
        // no-internet message below.
        view!!.findViewById<TextView>(R.id.liveLandingFallback).text = getString(
                R.string.live_landing_unavailable
        )
        view!!.findViewById<LinearLayout>(R.id.progressBarContainer).setVisible(false)
        view!!.findViewById<TextView>(R.id.liveLandingFallback).setVisible(true)
    }

    override fun showNoInternetConnectionError() {
        view!!.findViewById<TextView>(R.id.liveLandingFallback).text = getString(
                R.string.no_internet_connection_error_message
        )
        view!!.findViewById<LinearLayout>(R.id.progressBarContainer).setVisible(false)
        view!!.findViewById<TextView>(R.id.liveLandingFallback).setVisible(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The fragment only handles results for its own two codes. For example, a result with code
        // 3 returns here without reaching the presenter.
        val invalidRequestCode = requestCode != REGULAR_PERMISSION_REQUEST && requestCode != RATIONALE_PERMISSION_REQUEST

        if (invalidRequestCode) return
        // Android delivers empty arrays when a permission request is interrupted; such results are
        // dropped.
        if (permissions.isEmpty() || grantResults.isEmpty()) return

        val isRationalePostRequest = requestCode == RATIONALE_PERMISSION_REQUEST
        // Only the request path is passed on, never the grantResults values. For example, code 2
        // yields true and code 1 yields false.
        presenter.handlePermissionChange(isRationalePostRequest)
    }

    override fun requestPermission() {
        requestPermission(REGULAR_PERMISSION_REQUEST)
    }

    override fun startPlayer() {
        // Each emitted boolean shows or hides the progress container while the player opens, and
        // an error hides it. The returned subscription is not kept.
        navigator.goToLivePlayer().subscribe({ visible ->
            view!!.findViewById<LinearLayout>(R.id.progressBarContainer).setVisible(visible)
        }) {
            view!!.findViewById<LinearLayout>(R.id.progressBarContainer).setVisible(false)
        }
    }

    override fun showStationChanger() {
        val liveStationChangerFragment = LiveStationChangerFragment.newInstance()
        // If the fragment is detached, activity is null and the safe calls skip the transaction.
        // Committing allowing state loss lets this run after state is saved, at the cost of the
        // transaction possibly being lost on restore.
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.mainContent, liveStationChangerFragment, tag)
                ?.commitAllowingStateLoss()
    }

    override fun showLandingPage() {
        view!!.findViewById<LinearLayout>(R.id.progressBarContainer).setVisible(false)
        view!!.findViewById<LinearLayout>(R.id.liveLandingPage).setVisible(true)
        // After the landing page is shown, the presenter checks location and authentication, which
        // drives the show/hide methods above.
        presenter.checkLocationAndAuthentication()
    }

    override fun hideLandingPage() {
        // This is the inverse of showLandingPage: the spinner is shown and the landing content is
        // hidden.
        view!!.findViewById<LinearLayout>(R.id.progressBarContainer).setVisible(true)
        view!!.findViewById<LinearLayout>(R.id.liveLandingPage).setVisible(false)
    }

    override fun showInitialAffiliatePicker() {
        val affiliatePickerFragment = MultipleAffiliatePickerFragment.newInstance()
        // The transaction is built like the one in showStationChanger, reusing this fragment's tag
        // for the replacing fragment.
        activity?.supportFragmentManager?.beginTransaction()
                ?.replace(R.id.mainContent, affiliatePickerFragment, tag)
                ?.commitAllowingStateLoss()
    }

    override fun showDistributorNotAvailableError(distributor: String) {
        val message = getString(R.string.distributor_no_longer_available_error_message, distributor)
        // Whatever value the error dialog passes to its callback is forwarded to click tracking.
        requireContext().showErrorDialog(message) { presenter.trackClick(it) }
    }

    private fun requestPermission(requestCode: Int) {
        // Only ACCESS_FINE_LOCATION is requested; the result returns through
        // onRequestPermissionsResult with the given code.
        requestPermissions(arrayOf(ACCESS_FINE_LOCATION), requestCode)
    }

    override fun onBackPressed() {
        // The page exit is recorded before the base class handles the back press.
        presenter.trackPageExit()
        super.onBackPressed()
    }

    override fun onNavigationItemSelected() {
        super.onNavigationItemSelected()
        // Here the exit is recorded after the base selection handling, which is the opposite order
        // to onBackPressed.
        presenter.trackPageExit()
    }

    companion object {
        /**
         * The two codes must differ, because onRequestPermissionsResult tells the request paths
         * apart only by this value.
         */
        private const val REGULAR_PERMISSION_REQUEST = 1
        private const val RATIONALE_PERMISSION_REQUEST = 2

        fun newInstance(): Fragment {
            val args = Bundle()

            // The arguments bundle is always empty; it is attached for consistency with the
            // withBundle helper.
            return LiveFragment().withBundle(args)
        }
    }
}

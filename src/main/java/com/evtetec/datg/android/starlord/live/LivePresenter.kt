/*
 * Drives the live landing screen by combining the location state (permission plus location
 * enabled) with the authentication state. It uses that combined state to decide between the
 * landing page and the player path, and reflects each condition in the view. init starts page-exit
 * tracking and then two subscriptions on the combined condition. Once both conditions are true,
 * the player path checks the selected affiliate and then distributor availability, and chooses
 * between the station changer and the initial affiliate picker. The Rx chains subscribe on the
 * injected subscribeOn scheduler and deliver on observeOn, and destroy releases them all together
 * with the page-exit subscription.
 */
package com.evtetec.datg.android.starlord.live

import android.util.Log
import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.DistributorNotAvailableError
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.geo.model.Affiliate
import io.reactivex.disposables.Disposable
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * The schedulers default to io for subscribing and the Android main thread for delivery; any other
 * pair can be passed in.
 */
class LivePresenter(
    override val view: Live.View,
    private val authenticationManager: AuthenticationManager,
    private val hardwareLocationManager: HardwareLocationManager,
    private val navigator: Navigator,
    private val userConfigRepository: UserConfigRepository,
    private val affiliatesManager: AffiliatesManager,
    override val analyticsTracker: AnalyticsTracker,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread(),
) : Live.Presenter {

    /**
     * Collects every Rx subscription made by the check methods; clear() unsubscribes them all but
     * leaves the composite usable for later additions.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Set in init from subscribeToPageExitEvents and disposed in destroy, separately from the
     * composite.
     */
    private var pageExitSubscription: Disposable? = null

    override var shouldTrackPageView: Boolean = true

    override fun init() {
        Groot.debug(TAG, "init")
        pageExitSubscription = subscribeToPageExitEvents()
        checkInitialSetup()
        checkPlayerAvailability()
    }

    /**
     * Each call adds new subscriptions to the composite. On devices without GPS hardware, no
     * location subscription is made and the location controls are hidden instead.
     */
    override fun checkLocationAndAuthentication() {
        checkAuthentication()
        if (hardwareLocationManager.hasGPSFeature) {
            checkLocationEnabled()
        } else {
            view.hideLocationSettings()
        }
    }

    override fun signIn() {
        trackClick("sign into TV provider")
        navigator.goToSignInForLive()
        // The exit is tracked after navigation has been requested.
        trackPageExit()
    }

    override fun destroy() {
        Groot.debug(TAG, "destroy")
        subscriptions.clear()
        pageExitSubscription?.dispose()
    }

    /**
     * The branches are tested in order, and at most one runs. If permission is not granted and was
     * never requested, the rationale is shown. If granted but location is off, the settings dialog
     * appears. If not granted and the rationale flag is set, the rationale is shown. Any other
     * not-granted case requests the permission, and granted with location on does nothing.
     * Example: denied, already requested, shouldShowRationale false leads to requestPermission.
     */
    override fun enableLocation() {
        trackClick("enable location")
        val isLocationEnabled = hardwareLocationManager.locationEnabled
        val permission = hardwareLocationManager.currentPermission
        if (!permission.granted && !userConfigRepository.isLocationPermissionAlreadyRequested()) {
            view.showPermissionRationale()
        } else if (permission.granted && !isLocationEnabled) {
            view.showLocationSettingsDialog()
        } else if (!permission.granted && permission.shouldShowRationale) {
            view.showPermissionRationale()
        } else if (!permission.granted) {
            view.requestPermission()
        }
    }

    override fun goToPermissionSettings() {
        navigator.goToPermissionSettings()
    }

    override fun goToLocationSettings() {
        navigator.goToLocationSettings()
    }

    override fun handlePermissionChange(requestedFromRationale: Boolean) {
        // Recorded before reading the new state, so later enableLocation calls skip the
        // never-requested rationale branch.
        userConfigRepository.saveLocationPermissionRequested(true)
        val currentPermission = hardwareLocationManager.currentPermission
        if (currentPermission.granted) {
            checkLocationEnabled()
            // Besides subscribing for the location label, this prompts immediately when permission
            // was just granted but location is still off.
            if (!hardwareLocationManager.locationEnabled) view.showLocationSettingsDialog()
        }

        // A denial with no rationale to show, not reached from the rationale flow, can only be
        // undone in app settings. Example: granted=false, shouldShowRationale=false,
        // requestedFromRationale=false shows the settings dialog.
        if (!currentPermission.granted && !currentPermission.shouldShowRationale && !requestedFromRationale) {
            view.showPermissionSettingsDialog()
        }
    }

    private fun checkAuthentication() {
        val authenticationStatusSubscription = authenticationManager.isAuthenticatedObserver
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({isAuthenticated ->
                if (isAuthenticated) {
                    view.showSignedInText()
                } else {
                    view.showSignInButton()
                }
            }, {
                Log.e(TAG, "Error fetching authentication status", it)
            })
        subscriptions.add(authenticationStatusSubscription)
    }

    private fun checkLocationEnabled() {
        val locationEnabledCheckSubscription = hardwareLocationManager.permissionAndLocationEnabledObserver()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe{ locationEnabled ->
                if (locationEnabled) {
                    view.showLocationEnabledText()
                } else {
                    view.showEnableLocationButton()
                }
            }
        subscriptions.add(locationEnabledCheckSubscription)
    }

    private fun checkInitialSetup() {
        val subscription = locationAndAuthenticationObserver()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ canStartPlayer ->
                if (!canStartPlayer) {
                    Groot.debug(TAG, "can't start the player, showing landing page")
                    // The page view is tracked only when the landing page is actually shown.
                    trackPageView()
                    view.showLandingPage()
                } else {
                    Groot.debug(TAG, "can start the player, hiding landing page")
                    view.hideLandingPage()
                }

            }, {
                Log.e(TAG, "error checking landing page", it)
                handlePageLoadingError(it)
            })
        subscriptions.add(subscription)
    }

    private fun checkPlayerAvailability() {
        // This is a second, independent subscription to the same combined stream. The filter drops
        // false values, so the affiliate and distributor checks run only while location and
        // authentication are both true.
        val subscription = locationAndAuthenticationObserver()
            .filter { it }
            .flatMap {
                Groot.debug(TAG, "checking selected affiliate")
                affiliatesManager.checkSelectedAffiliate(analyticsTracker)
            }
            .flatMap { selectedAffiliate: Affiliate? ->
                Groot.debug(TAG, "can start the player, checking distributor availability")
                // The distributor check's own value is discarded so the selected affiliate
                // continues downstream. An error from it ends the chain in the error handler
                // below.
                authenticationManager.checkDistributorAvailability().map { selectedAffiliate }
            }
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ selectedAffiliate: Affiliate? ->
                when {
                    // The when checks in order: an empty affiliate list shows the station changer
                    // even if no affiliate is selected. The picker appears only when the list is
                    // non-empty and the selection is null.
                    affiliatesManager.distributorAffiliates.isEmpty() -> {
                        Groot.debug(TAG, "affiliate list is empty for this distributor, showing station changer")
                        view.showStationChanger()
                    }
                    selectedAffiliate != null -> {
                        Groot.debug(TAG, "there is a selected affiliate, showing station changer")
                        view.showStationChanger()
                    }
                    else -> {
                        Groot.debug(TAG, "affiliate has never been selected, showing initial affiliate picker")
                        view.showInitialAffiliatePicker()
                    }
                }
            }, {
                Log.e(TAG, "error checking conditions to start player", it)
                handlePageLoadingError(it)
            })
        subscriptions.add(subscription)
    }

    override fun handlePageLoadingError(throwable: Throwable) {
        // Base handling runs first, and the distributor-specific message is added on top for
        // DistributorNotAvailableError.
        super.handlePageLoadingError(throwable)
        if (throwable is DistributorNotAvailableError) {
            view.showDistributorNotAvailableError(throwable.distributorName)
        }
    }

    private fun locationAndAuthenticationObserver(): Observable<Boolean> {
        // combineLatest emits nothing until both sources have emitted once, then re-emits on every
        // change of either. Example: location true with authentication false yields false.
        return Observable.combineLatest(
            hardwareLocationManager.permissionAndLocationEnabledObserver(),
            authenticationManager.isAuthenticatedObserver
        ) { locationEnabled, isAuthenticated -> locationEnabled && isAuthenticated }
    }

    override fun onTrackPageView() {
        analyticsTracker.trackLiveLandingPageView()
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackLiveLandingPageExit()
    }

    override fun trackClick(ctaText: String) {
        analyticsTracker.trackLiveLandingPageClick(ctaText)
    }

    companion object {
        private const val TAG = "LivePresenter"
    }
}

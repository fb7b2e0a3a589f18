/*
 * Drives the main screen's signed-in and signed-out state from the authentication manager. Work
 * subscribes on subscribeOn (io by default), and results are handled on observeOn (the Android
 * main thread by default). init starts a metadata stream that switches the view between
 * authenticated and not-authenticated states. onResume re-reads the signed-in distributor and
 * checks for expired authentication, and onPause cancels that check. An expired session is signed
 * out, and the expiry message is shown only while the stored flag says it hasn't been displayed
 * yet.
 */
package com.evtetec.datg.android.starlord.main

import com.evtetec.datg.android.disney.main.DisneyMain
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.drax.Empty
import com.evtetec.datg.drax.Present
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.presentation.model.Link
import com.evtetec.datg.novacorps.auth.models.Metadata
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class MainPresenter(
    private val view: Main.View,
    private val authenticationManager: Authentication.Manager,
    private val navigator: Navigator,
    private val authenticationRepository: Authentication.Repository,
    private val userConfigRepository: UserConfigRepository,
    private val analyticsTracker: AnalyticsTracker,
    private val castManager: CastManager? = null,
    private val subscribeOn: Scheduler = Schedulers.io(),
    private val observeOn: Scheduler = AndroidSchedulers.mainThread()) : Main.Presenter {

    companion object {
        private const val TAG = "MainPresenter"
    }

    /**
     * Makes authenticated track a session update once rather than on every metadata emission;
     * onResume resets it from whether a distributor is signed in.
     */
    protected var isAuthenticated: Boolean = false
    /**
     * Each held subscription is disposed before it is replaced, so repeated calls never leave two
     * of the same kind running.
     */
    private var authenticationExpiredDisposable: Disposable? = null
    private var authenticationStatusDisposable: Disposable? = null
    /**
     * Holds only the screen's sign-out callbacks; clear() in onDestroy disposes them but leaves
     * the container usable for later sign-outs.
     */
    private val signOutDisposables = CompositeDisposable()

    private fun handleAuthResult(result: Boolean) {
        Groot.debug(TAG, "authentication is expired $result")
        // A true result means authentication has expired: true with the flag unset signs out and
        // shows the message, while true with the flag set, or false, does nothing.
        if (result && !userConfigRepository.hasExpiredTokenMessageBeenDisplayed()) {
            signOutAndShowTTL()
        }
    }

    protected open fun authenticated(metadata: Metadata) {
        Groot.debug(TAG, "showing authenticated state HBA ${metadata.hbaStatus}")
        view.showAuthenticatedState(authenticationRepository.signedInDistributor, metadata.hbaStatus)
        // The view is refreshed on every emission, but only the first authenticated emission after
        // an unauthenticated state tracks a session update.
        if (!isAuthenticated) {
            isAuthenticated = true
            analyticsTracker.trackSessionUpdate()
        }
    }

    override fun checkExpiredAuthentication() {
        Groot.debug(TAG, "checking expired authentication")
        // Errors from the check are only logged and tracked; they don't change the view.
        authenticationExpiredDisposable?.dispose()
        authenticationExpiredDisposable = authenticationManager.checkExpiredAuthentication()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                { result -> handleAuthResult(result) },
                { exception ->
                    Groot.error(TAG, "Error on checking expired authentication", exception)
                    analyticsTracker.trackPageError(exception)
                })
    }

    override fun onResume() {
        // Seeding the flag here means a distributor who is already signed in won't cause another
        // session update on the next authenticated emission.
        isAuthenticated = authenticationRepository.signedInDistributor != null
        checkExpiredAuthentication()
    }

    override fun openDistributorLink(link: Link) {
        link.value?.let { navigator.goToSystemBrowser(it) }
    }

    override fun signInOrSignOut() {
        // Uses the manager's live state, not isAuthenticated, to pick a branch. Choosing sign out
        // only shows a confirmation, and the real sign-out waits for signOut. A missing
        // distributor name shows as an empty string.
        if (authenticationManager.isAuthenticated) {
            trackSignOutOverlay()
            trackMenuItemClick("sign out")
            view.showSignOutConfirmation(authenticationRepository.signedInDistributor?.name.orEmpty())
        } else {
            trackMenuItemClick("sign in")
            navigator.goToSignIn()
            view.closeDrawer()
        }
    }

    override fun signOut() {
        // The confirmed sign-out runs to its end even when the screen goes first; only the
        // screen's callbacks below are released in onDestroy, not in onPause.
        val signOut = authenticationManager.signOut().subscribeOn(subscribeOn).cache()
        // This subscription is not held anywhere, so it keeps the sign-out going after the
        // screen's callbacks are cleared; its empty error handler keeps an error from reaching
        // RxJava's global handler.
        signOut.subscribe({}, {})
        signOutDisposables.add(signOut
            .observeOn(observeOn)
            .subscribe(
                { result ->
                    Groot.debug(TAG, "Successfully signed out: $result")
                    analyticsTracker.trackSessionUpdate()
                },
                { exception ->
                    view.showAdobeErrorDialog()
                    Groot.error(TAG, "Error trying to sign out: ", exception)
                }
            ))
    }

    protected open fun signOutAndShowTTL() {
        authenticationManager.signOut()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                { result ->
                    Groot.debug(TAG, "Sign out successful. show ttl")
                    view.showAuthenticationExpiredError()
                    // Saved only on success, so a failed sign-out leaves the flag unset and the
                    // next expired check tries again.
                    userConfigRepository.saveExpiredTokenMessageBeenDisplayed(true)
                    analyticsTracker.trackSessionUpdate()
                },
                { exception ->
                    Groot.error(TAG, "Sign out error", exception)
                    analyticsTracker.trackPageError(exception)
                }
            )
    }

    protected fun subscribeToAuthStatusChanges() {
        authenticationStatusDisposable?.dispose()
        // On every emission, a DisneyMain.View first gets refreshGlobalMenu(false). Present
        // carries the metadata for the authenticated state, and any other value shows the
        // signed-out state. A stream error also shows the signed-out state and ends the
        // subscription.
        authenticationStatusDisposable = authenticationManager.metadataObservable()
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe(
                { optional ->
                    when (view) {
                        is DisneyMain.View -> view.refreshGlobalMenu(false)
                    }
                    when (optional) {
                        is Present -> authenticated(optional.value)
                        else -> notAuthenticated()
                    }
                },
                { error ->
                    Groot.error(TAG, "Error on authenticationStatusChangedObservable ", error)
                    notAuthenticated()
                }
            )
    }

    override fun cancelPendingNavigation() {
        navigator.cancelPendingOperations()
    }

    override fun goToSearch() = navigator.goToSearch()

    override fun goToSearchNative(query: String) = navigator.goToSearchNative(query)

    override fun init() {
        // The view gets no auth-state updates until this runs; calling it again replaces the
        // earlier subscription.
        subscribeToAuthStatusChanges()
    }

    override fun initCastManager() {
        // Does nothing when no cast manager was injected.
        castManager?.init()
    }

    protected open fun notAuthenticated() {
        view.showNotAuthenticatedState()
    }

    override fun onDestroy() {
        // The expired-authentication check is left to onPause, and the detached sign-out
        // subscription is not touched.
        authenticationStatusDisposable?.dispose()
        signOutDisposables.clear()
    }

    override fun onPause() {
        authenticationExpiredDisposable?.dispose()
    }

    override fun trackDialogClick(pageName: String, ctaText: String) {
        // For example, pageName "settings" is sent as "menu:settings" with ctaText unchanged.
        analyticsTracker.trackSimpleScreenClick("menu:$pageName", ctaText)
    }

    override fun trackMenuItemClick(currentMenuItem: String, menuItem: String) {
        analyticsTracker.trackGlobalMenuItemClick(currentMenuItem, menuItem)
    }

    override fun trackNavigationDrawerClick() {
        analyticsTracker.trackNavigationDrawerClick()
    }

    override fun trackNavigationDrawerPageExit() {
        analyticsTracker.trackNavigationDrawerPageExit()
    }

    override fun trackNavigationDrawerPageView() {
        analyticsTracker.trackNavigationDrawerPageView()
    }

    override fun trackSignOutOverlay() {
        analyticsTracker.trackSimplePageView("sign out")
    }
}

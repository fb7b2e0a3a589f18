/*
 * Replaces the base provider selection with single sign-on for the chosen distributor. While the
 * request runs, it shows progress and marks the sign-in page as open. On Authenticated, it checks
 * preauthorized resources, saves the distributor id and navigates to success; any other status
 * hides progress and resets subscriptions. isInitializing and view.isWebViewOpened together decide
 * whether onResume resets subscriptions. Work runs on subscribeOn and results arrive on observeOn,
 * which default to the io and main-thread schedulers.
 */
package com.evtetec.datg.android.disney.ott.signin

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.authentication.AdobeInitializationException
import com.evtetec.datg.android.starlord.common.extensions.hasItemType
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.ProviderSelectionPresenter
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.android.starlord.startup.steps.Startup
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.auth.Authenticated
import com.evtetec.datg.novacorps.auth.AuthenticationStatus

import io.reactivex.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers

class TvDisneyProviderSelectionPresenter(
        val profileManager: Profile.Manager,
        override val view: TvDisneyProviderSelection.View,
        playerData: PlayerData?,
        signInFlowManager: SignInFlowManager,
        private val isLive: Boolean,
        private val authenticationManager: ClientAuthentication.Manager,
        val authenticationRepository: Authentication.Repository,
        val startupService: Startup.Service,
        val navigator: Disney.Navigator,
        analyticsTracker: AnalyticsTracker,
        moreInfoUrl: String,
        private val messagesManager: DisneyMessages.Manager,
        private val userConfigRepository: UserConfigRepository,
        resource: String?,
        override val subscribeOn: Scheduler = Schedulers.io(),
        override val observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        ProviderSelectionPresenter(view, playerData, signInFlowManager, isLive, resource,
                authenticationManager = authenticationManager,
                authenticationRepository = authenticationRepository,
                navigator = navigator,
                analyticsTracker = analyticsTracker,
                moreInfoUrl = moreInfoUrl,
                userConfigRepository = userConfigRepository) {

    companion object {
        private const val TAG = "TvDisneyProviderSelectionPresenter"
    }

    /**
     * Set by init so that the first onResume after it skips the subscription reset. Every onResume
     * clears it.
     */
    private var isInitializing = false

    /**
     * The single sign-on subscription, kept apart from the base class's provider selection one and
     * disposed when the screen is destroyed.
     */
    private var ssoDisposable: Disposable? = null

    /**
     * Navigation to success happens only from this check's success callback. The selectProvider
     * success path therefore ends either here or with the error dialog.
     */
    private fun checkPreauthorizedResources(provider: Distributor, authenticated: Authenticated) {
        authenticationManager.checkPreauthorizedResources()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    val providerId = authenticated.authentication.mvpd
                    // A null mvpd is saved as an empty string rather than skipped.
                    userConfigRepository.saveDistributorId(providerId ?: "")
                    // Success navigation only happens once the preauthorized check completes. If
                    // that check fails, it is logged, the progress is hidden and an error dialog
                    // is shown.
                    navigator.goToProviderSuccess(provider, playerData, isLive, resource)
                }, { error ->
                    Groot.error(TAG, "Error on checkPreauthorizedResources", error)
                    // On failure, the user is returned to the provider list before the dialog is
                    // shown.
                    view.hideProgressIndicator()
                    view.showGenericErrorDialog()
                })
    }

    override fun handlePageLoadingError(throwable: Throwable) {
        // Cleared first, so that the next onResume can reset subscriptions whichever branch runs.
        view.isWebViewOpened = false
        // A NoClassDefFoundError, or a CompositeException holding an AdobeInitializationException,
        // gets the no-SSO-SDK dialog. Any other error, such as a lone IOException, goes to the
        // base handler.
        if(throwable is NoClassDefFoundError || (throwable as? CompositeException)?.exceptions?.hasItemType(AdobeInitializationException::class.java) == true) {
            analyticsTracker.trackPageError(throwable)
            view.showNoSsoSdkError(messagesManager.noAmazonSsoSdkHeader, messagesManager.noAmazonSsoSdkMessage, messagesManager.noAmazonSsoSdkButton)
        } else {
            super.handlePageLoadingError(throwable)
        }
    }

    override fun init() {
        super.init()
        // The theme follows the current profile group and is applied after the base init.
        view.setTheme(profileManager.currentGroup)
        isInitializing = true
    }

    override fun onResume() {
        super.onResume()
        // Example: after init, the first resume sees isInitializing true and keeps its
        // subscriptions. A later resume with the sign-in page closed resets them. A resume while
        // the page is open resets nothing.
        if(!view.isWebViewOpened && !isInitializing) {
            resetSubscriptions()
        }
        isInitializing = false
    }

    override fun onDestroy() {
        // The sign-in subscription is disposed here because the base class does not track it.
        ssoDisposable?.dispose()
        super.onDestroy()
    }

    override fun selectProvider(provider: Distributor, currentPosition: Int) {
        selectedProvider = provider
        // Stays true until either callback below sets it back to false.
        authenticationManager.selectingProvider = true
        analyticsTracker.trackLoginAttempt(provider)
        view.showProgressIndicator()
        analyticsTracker.trackProviderSelected(playerData, isLive, provider, currentPosition)
        // Set before subscribing, so that a resume caused by the sign-in page does not reset
        // subscriptions mid-flow.
        view.isWebViewOpened = true
        // Each emitted pair is reduced to its first element, the authentication status.
        ssoDisposable = authenticationManager.authenticateWithSsoForMvpd(provider)
                .map { it.first }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(
                        { result: AuthenticationStatus ->
                            Groot.debug(TAG, "Provider selection result $result")
                            // Once single sign-on answers, the base class's provider selection
                            // subscription is disposed.
                            providerSelectionDisposable?.dispose()
                            authenticationManager.selectingProvider = false
                            if (result is Authenticated) {
                                Groot.debug(TAG, "Authenticated successfully")
                                analyticsTracker.trackAuthenticationSuccess(playerData, isLive)
                                // Progress stays visible here; checkPreauthorizedResources either
                                // navigates away or hides it on error.
                                checkPreauthorizedResources(provider, result)
                            } else {
                                view.hideProgressIndicator()
                                resetSubscriptions()
                            }
                            // Cleared after either branch, so later resumes may reset
                            // subscriptions again.
                            view.isWebViewOpened = false
                        },
                        { e ->
                            authenticationManager.selectingProvider = false
                            analyticsTracker.trackError(e)
                            view.hideProgressIndicator()
                            view.showGenericErrorDialog()
                            Groot.error(TAG, "Error on authentication flow", e)
                            view.isWebViewOpened = false
                            // A failed sign-in also drops any stored distributor id.
                            userConfigRepository.clearDistributorId()
                        }
                )
    }
}

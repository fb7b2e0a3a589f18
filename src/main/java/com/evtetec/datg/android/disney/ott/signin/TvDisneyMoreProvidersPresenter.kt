/*
 * Presenter for the TV provider screen, replacing the base class's provider selection with a
 * single sign-on flow. Selecting a provider runs SSO on the subscribeOn scheduler and delivers the
 * result on observeOn. An Authenticated status leads to a preauthorized-resources check, which
 * stores the distributor id and navigates to the success screen. Any other status restores the
 * screen and resets subscriptions, while an error shows the generic error dialog and clears the
 * stored distributor id. The SSO subscription is held separately and disposed in onDestroy, and
 * page-loading errors caused by missing SSO SDK classes get their own dialog.
 */
package com.evtetec.datg.android.disney.ott.signin

import com.evtetec.datg.android.disney.auth.client.DisneyMoreProvidersPresenter
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.android.starlord.signin.SignInFlowManager
import com.evtetec.datg.android.starlord.startup.steps.Startup
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.auth.Authenticated
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TvDisneyMoreProvidersPresenter(
        override val view: TvDisneyMoreProviders.View,
        data: PlayerData?,
        authenticationRepository: Authentication.Repository,
        live: Boolean,
        private val authenticationManager: ClientAuthentication.Manager,
        startupService: Startup.Service,
        signInFlowManager: SignInFlowManager,
        navigator: Disney.Navigator,
        analyticsTracker: AnalyticsTracker,
        profileManager: Profile.Manager,
        private val messagesManager: DisneyMessages.Manager,
        private val userConfigRepository: UserConfigRepository,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()
) : DisneyMoreProvidersPresenter(view, data, authenticationRepository, live,
        authenticationManager = authenticationManager, signInFlowManager = signInFlowManager, navigator = navigator,
        analyticsTracker = analyticsTracker, profileManager = profileManager, userConfigRepository = userConfigRepository) {

    companion object {
        /**
         * Log tag used for every debug and error message from this presenter.
         */
        private const val TAG = "TvDisneyMoreProvidersPresenter"
    }

    /**
     * These re-expose the constructor arguments as public read-only properties of this class.
     */
    val live = live
    val startupService = startupService
    val navigator: Disney.Navigator = navigator

    /**
     * The single sign-on subscription, kept apart from the base class's provider selection one and
     * disposed when the screen is destroyed.
     */
    private var ssoDisposable: Disposable? = null

    /**
     * Order matters: the provider is recorded, the selecting flag is set and analytics are sent
     * before the spinner appears and the web view is marked open. Only then does the SSO request
     * start.
     */
    public override fun selectProvider(provider: Distributor, position: Int) {
        selectedProvider = provider
        // The flag stays true while SSO is in flight and is set back to false on both the success
        // and error paths.
        authenticationManager.selectingProvider = true
        analyticsTracker.trackLoginAttempt(provider)
        view.showProgressIndicator()
        analyticsTracker.trackProviderSelected(playerData, live, provider, position)
        view.setWebViewOpened(true)
        // The SSO result is a pair, and only its first element, the authentication status, is
        // passed on.
        ssoDisposable = authenticationManager.authenticateWithSsoForMvpd(provider)
                .map { result -> result.first }
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ authenticationStatus ->
                    Groot.debug(TAG, "Provider selection result $authenticationStatus")
                    // Once SSO returns, the base class's provider-selection subscription is
                    // disposed so the two flows do not both act on the result.
                    providerSelectionDisposable?.dispose()
                    authenticationManager.selectingProvider = false
                    view.setWebViewOpened(false)
                    if (authenticationStatus is Authenticated) {
                        Groot.debug(TAG, "Authenticated successfully")
                        analyticsTracker.trackAuthenticationSuccess(playerData, live)
                        checkPreauthorizedResources(provider, authenticationStatus)
                    } else {
                        // A status other than Authenticated, such as a cancelled sign-in, is not
                        // treated as an error: the list comes back and subscriptions are reset
                        // without a dialog.
                        view.hideProgressIndicator()
                        resetSubscriptions()
                    }
                }, { throwable ->
                    authenticationManager.selectingProvider = false
                    analyticsTracker.trackError(throwable)
                    view.showGenericErrorDialog()
                    view.hideProgressIndicator()

                    Groot.error(TAG, "Error on authentication flow", throwable)
                    view.setWebViewOpened(false)
                    // A failed flow clears any stored distributor id, so no id from the failed
                    // attempt is left saved.
                    userConfigRepository.clearDistributorId()
                }
        )
    }

    /**
     * On completion stores the provider id and moves to the success screen; on error it logs,
     * hides the progress indicator and shows the generic error dialog.
     */
    private fun checkPreauthorizedResources(distributor: Distributor, authenticated: Authenticated) {
        // Navigation only happens after this check completes, so a signed-in user whose check
        // fails stays on this screen.
        authenticationManager.checkPreauthorizedResources()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    val mvpd = authenticated.authentication.mvpd
                    if (mvpd != null) {
                        userConfigRepository.saveDistributorId(mvpd)
                    } else {
                        // When the authentication carries no mvpd, an empty id is saved in its
                        // place.
                        userConfigRepository.saveDistributorId("")
                    }
                    navigator.goToProviderSuccess(distributor, playerData, live)
                }, { exception ->
                    Groot.error(TAG, "Error on checkPreauthorizedResources", exception)
                    view.hideProgressIndicator()
                    view.showGenericErrorDialog()
                })
    }

    override fun onDestroy() {
        // The SSO subscription is not tracked by the base class, so it has to be disposed here
        // before the base cleanup runs.
        ssoDisposable?.dispose()
        super.onDestroy()
    }

    override fun handlePageLoadingError(throwable: Throwable) {
        // A NoClassDefFoundError means SSO SDK classes are missing at runtime. It is tracked as a
        // page error and shown with dedicated texts, while every other throwable goes to the base
        // handling.
        if (throwable is NoClassDefFoundError) {
            analyticsTracker.trackPageError(throwable)
            view.showNoSsoSdkError(messagesManager.noAmazonSsoSdkHeader, messagesManager.noAmazonSsoSdkMessage, messagesManager.noAmazonSsoSdkButton)
        } else {
            super.handlePageLoadingError(throwable)
        }

    }
}

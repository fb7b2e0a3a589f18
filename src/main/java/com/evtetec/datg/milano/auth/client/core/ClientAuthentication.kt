package com.evtetec.datg.milano.auth.client.core

import android.webkit.WebView
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.novacorps.auth.AccessEnablerResult
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Contract for client-side authentication, split into a low-level Service that speaks access
 * enabler types and a Manager that speaks presentation types.
 */
interface ClientAuthentication {

    /**
     * Adds the access enabler steps to the base authentication service: initialize, start, select
     * a provider, log in through a Chrome tab or web view, and cancel.
     */
    interface Service : Authentication.Service {

        /**
         * Initializes the access enabler.
         *
         * @return a [Completable] for the initialization.
         */
        fun initializeAccessEnabler(): Completable

        /**
         * Starts the authentication workflow.
         *
         * @return a [Single] with the [AccessEnablerResult] of the workflow.
         */
        fun startAuthentication(): Single<AccessEnablerResult>

        /**
         * Starts the provider selection workflow.
         *
         * @return a [Single] with the [AccessEnablerResult].
         */
        fun providerSelection(): Single<out AccessEnablerResult>

        /**
         * Passes the given [Mvpd] to the access enabler workflow.
         */
        fun selectMvpd(mvpd: Mvpd)

        /**
         * Performs the authentication workflow in a Chrome tab.
         *
         * @return an [Observable] with the [AccessEnablerResult]s of the workflow.
         */
        fun authenticateWithChromeTab(): Observable<out AccessEnablerResult>

        /**
         * Launches the login workflow in the given [webView].
         *
         * @param webView the webview to perform the login in.
         *
         * @return a [Single] with the [AccessEnablerResult] of the login.
         */
        fun authenticateWith(webView: WebView): Single<out AccessEnablerResult>

        /**
         * Cancels the authentication process.
         *
         * @return a [Single] with the result of the cancellation.
         */
        fun cancelAuthentication(): Single<String>

        /**
         * Checks the preauthorized resources of the configured pre-auth channels.
         *
         * @return a [Single] with the [PreauthorizedResource]s, or an empty list when
         * no pre-auth channels are configured.
         */
        fun checkPreAuthorizedResources(): Single<List<PreauthorizedResource>>
    }

    /**
     * Higher-level flow built on the base authentication manager, working with Distributor models
     * instead of Mvpd and reporting each login as an authentication status with optional metadata.
     */
    interface Manager : Authentication.Manager {

        /**
         * Starts the authentication workflow.
         *
         * @return a [Single] with the list of [Mvpd]s.
         */
        fun startAuthentication(): Single<out List<Mvpd>?>

        /**
         * Starts the provider selection workflow.
         *
         * @return a [Single] with the [AccessEnablerResult].
         */
        fun providerSelection(): Single<out AccessEnablerResult>

        /**
         * Selects the given [Distributor] as the provider.
         */
        fun selectProvider(distributor: Distributor)

        /**
         * Ends the sign-in flow.
         */
        fun endSignInFlow()

        /**
         * Observable for the end of the sign-in flow.
         */
        fun endSignInFlowObservable(): Observable<Unit>

        /**
         * Sign in the user via SSO with specified distributor.
         *
         * @param distributor The [Distributor] to authenticate against.
         * @return a [Pair] with the [AuthenticationStatus] of the authentication workflow and [Metadata]
         *          object representing the signed-in user.
         */
        fun authenticateWithSsoForMvpd(distributor: Distributor): Single<Pair<AuthenticationStatus, Metadata>>

        /**
         * Starts the authentication workflow with the given webView.
         *
         * @param webView - the webView to use to perform the authentication workflow
         * @return a [Single] with the metadata after the login process completes.
         */
        fun authenticateWith(webView: WebView): Single<Pair<AuthenticationStatus, Metadata>>

        /**
         * Starts the authentication workflow in a Chrome tab.
         *
         * @return a [Observable] with the metadata after the login process completes.
         */
        fun authenticateWithChromeTab(): Observable<Pair<AuthenticationStatus, Metadata>>

        /**
         * Storage flag to determine if we are in the middle of the selecting the provider flow.
         */
        var selectingProvider: Boolean

        /**
         * Observable for the authentication state.
         *
         * @return an [Observable].
         */
        fun isAuthenticatedObservable(): Observable<Boolean>
    }
}

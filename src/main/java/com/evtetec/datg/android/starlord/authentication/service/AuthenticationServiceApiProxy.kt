/*
 * Implements AuthenticationService by forwarding each call to AccessEnablerAuthenticationWorkflow,
 * passing the stored Context where the workflow takes one. It keeps no state of its own, and each
 * Observable it returns comes straight from that workflow unchanged.
 */
package com.evtetec.datg.android.starlord.authentication.service

import android.content.Context
import android.webkit.WebView
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.novacorps.adobepass.AccessEnablerAuthenticationWorkflow
import com.evtetec.datg.novacorps.adobepass.AccessEnablerResult
import com.evtetec.datg.novacorps.adobepass.AuthenticationStatus
import com.evtetec.datg.novacorps.adobepass.models.Metadata
import rx.Observable

class AuthenticationServiceApiProxy(private val context: Context) : AuthenticationService {

    override fun checkAuthenticationStatus(): Observable<AuthenticationStatus> =
            AccessEnablerAuthenticationWorkflow.checkStatus(context)

    override fun signOut(): Observable<Boolean> {
        return AccessEnablerAuthenticationWorkflow.signOut(context)
    }

    /**
     * Login runs inside the supplied WebView instead of using the stored Context.
     */
    override fun authenticateWith(webView: WebView): Observable<AccessEnablerResult> {
        return AccessEnablerAuthenticationWorkflow.mvpdLoginObservable(webView)
    }

    override fun cancelAuthentication(): Observable<String> {
        return AccessEnablerAuthenticationWorkflow.cancelAuthentication()
    }

    override fun startAuthentication(): Observable<AccessEnablerResult> =
            AccessEnablerAuthenticationWorkflow.startAuthentication()

    override fun providerSelection(): Observable<AccessEnablerResult> =
            AccessEnablerAuthenticationWorkflow.mvpdProviderSelectionObservable()

    /**
     * Unlike the other members, this returns no Observable, so a caller gets no result from it
     * directly.
     */
    override fun selectMvpd(mvpd: Mvpd) {
        AccessEnablerAuthenticationWorkflow.selectMvpd(mvpd)
    }

    override fun getMetadata(): Observable<Metadata> = AccessEnablerAuthenticationWorkflow.getMetadata(context)

    /**
     * Hands the adobepass raw resource to the workflow together with the Context.
     */
    override fun initializeAccessEnabler(): Observable<Unit> =
            AccessEnablerAuthenticationWorkflow.initialize(context, R.raw.adobepass)

}

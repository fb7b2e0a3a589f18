/*
 * Implements the client authentication service by handing each call to the AccessEnabler
 * authentication or authorization workflow, passing along the stored Android context where the
 * workflow takes one. Configuration is read from Guardians.auth on every call and never cached:
 * initialization takes the auth URL, and the pre-authorization check takes the channels, timeout
 * and pass-through flag.
 */
package com.evtetec.datg.milano.auth.client

import android.content.Context
import android.webkit.WebView
import com.adobe.adobepass.accessenabler.models.Mvpd
import com.evtetec.datg.android.milano.auth.client.R
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.AccessEnablerAuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AccessEnablerAuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.AccessEnablerResult
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class ClientAuthenticationService(private val context: Context) : ClientAuthentication.Service {

    override fun checkAuthenticationStatus(): Single<AuthenticationStatus> {
        return AccessEnablerAuthenticationWorkflow.checkStatus(context)
    }

    override fun signOut(): Single<Boolean> {
        return AccessEnablerAuthenticationWorkflow.signOut(context)
    }

    override fun checkPreAuthorizedResources(): Single<List<PreauthorizedResource>> {
        // Reading Guardians.auth once into a local keeps the null check and the use below on the
        // same config snapshot.
        val auth = Guardians.auth
        val preAuthChannels = auth?.preAuthChannels
        // Both the config and its channel list must be present; the timeout and pass-through
        // values are only used on this branch.
        return if (auth != null && preAuthChannels != null) {
            AccessEnablerAuthorizationWorkflow.checkPreauthorizedResources(
                context,
                preAuthChannels,
                auth.preAuthTimeout,
                auth.preAuthPassThrough
            )
        } else {
            // Missing config yields an empty list rather than an error, so callers see no
            // pre-authorized resources instead of a failure.
            Single.just(listOf())
        }
    }

    override fun getMetadata(): Single<Metadata> {
        return AccessEnablerAuthenticationWorkflow.getMetadata(context)
    }

    override fun initializeAccessEnabler(): Completable {
        // Resource IDs are passed rather than resolved strings, and the auth URL is null whenever
        // no auth config is set.
        return AccessEnablerAuthenticationWorkflow.initialize(
            context,
            R.string.software_statement,
            R.string.redirect_uri,
            Guardians.auth?.authUrl
        )
    }

    override fun startAuthentication(): Single<AccessEnablerResult> {
        return AccessEnablerAuthenticationWorkflow.startAuthentication()
    }

    override fun providerSelection(): Single<out AccessEnablerResult> {
        return AccessEnablerAuthenticationWorkflow.mvpdProviderSelectionObservable()
    }

    /**
     * Returns nothing, so no outcome of the selection is reported through this call.
     */
    override fun selectMvpd(mvpd: Mvpd) {
        AccessEnablerAuthenticationWorkflow.selectMvpd(mvpd)
    }

    override fun authenticateWithChromeTab(): Observable<out AccessEnablerResult> {
        return AccessEnablerAuthenticationWorkflow.mvpdChromeTabLoginObservable()
    }

    override fun authenticateWith(webView: WebView): Single<out AccessEnablerResult> {
        return AccessEnablerAuthenticationWorkflow.mvpdLoginObservable(webView)
    }

    override fun cancelAuthentication(): Single<String> {
        return AccessEnablerAuthenticationWorkflow.cancelAuthentication()
    }
}

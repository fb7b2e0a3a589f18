/*
 * Adapts the clientless authentication and authorization workflows to the
 * ClientlessAuthentication.Service contract. It passes the held Context into each workflow call
 * and hands back the workflow's Rx Single unchanged. The preauthorized-resource check reads its
 * channel, timeout and pass-through settings from Guardians.auth. When that configuration or its
 * channel list is missing, it falls back to an empty list.
 */
package com.evtetec.datg.milano.auth.clientless

import android.content.Context
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.AuthenticationStatus
import com.evtetec.datg.novacorps.auth.ClientlessAuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.ClientlessAuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.models.Authentication
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource
import com.evtetec.datg.novacorps.auth.models.RegistrationCode
import io.reactivex.Single

class ClientlessAuthenticationService(
    private val context: Context,
    private val authNWorkflow: ClientlessAuthenticationWorkflow = ClientlessAuthenticationWorkflow,
    private val authZWorkflow: ClientlessAuthorizationWorkflow = ClientlessAuthorizationWorkflow
) : ClientlessAuthentication.Service {

    /**
     * Checks if the user is authenticated.
     *
     * @return the authentication status
     */
    override fun checkAuthenticationStatus(): Single<out AuthenticationStatus> =
        authNWorkflow.checkStatus(context)

    /**
     * Checks if the user has any preauthorized resources.
     *
     * @return the list of preauthorized resources
     */
    override fun checkPreauthorizedResources(): Single<List<PreauthorizedResource>> {
        val auth = Guardians.auth
        val preAuthChannels = auth?.preAuthChannels

        // Both the auth config and its channel list must be non-null; for example, a config with
        // preAuthChannels = null yields Single.just(emptyList()) and the authorization workflow is
        // never called.
        return if (auth != null && preAuthChannels != null) {
            authZWorkflow.checkPreauthorizedResources(
                context,
                preAuthChannels,
                auth.preAuthTimeout,
                auth.preAuthPassThrough
            )
        } else {
            Single.just(emptyList())
        }
    }

    /**
     * Returns the metadata for the user.
     *
     * @return the user's metadata
     */
    override fun getMetadata() = authNWorkflow.getMetadata(context)

    /**
     * Polling and registration-code requests go through the ClientlessAuthenticationWorkflow
     * object, with the caller's timeout passed on as given.
     */
    override fun pollAuthentication(timeout: Long): Single<Authentication> =
        ClientlessAuthenticationWorkflow.pollAuthentication(context, timeout)

    override fun requestRegCode(): Single<RegistrationCode> =
        ClientlessAuthenticationWorkflow.getRegistrationCode(context)

    /**
     * Signs out the user
     */
    override fun signOut() = authNWorkflow.signOut(context)

}

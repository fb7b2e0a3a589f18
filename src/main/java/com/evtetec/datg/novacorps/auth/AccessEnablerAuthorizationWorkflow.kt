/*
 * Implements AuthorizationWorkflow on top of AccessEnablerManager. authorizeVideo builds a
 * resource and asks the manager to authorize it. It pairs the answer with the first tracking event
 * of type 1, so that an Authorized result gets its userId from that event.
 * checkPreauthorizedResources sends the brands' resource ids, turns the returned id list into one
 * flag per brand, and optionally adds a timeout. Both paths wrap upstream errors in Oops with
 * component, element and error-code tags for instrumentation.
 */
package com.evtetec.datg.novacorps.auth

import android.content.Context

import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource
import com.evtetec.datg.novacorps.auth.util.AuthUtil

import io.reactivex.Single

object AccessEnablerAuthorizationWorkflow : AuthorizationWorkflow {

    override fun authorizeVideo(
        context: Context, // included for interface consistency but not actually used
        resourceId: String,
        mediaId: String,
        mediaTitle: String,
        ratingScheme: RatingScheme,
        rating: String
    ): Single<AuthorizationStatus> {
        val resource = AuthUtil.generateResource(
            resourceId,
            mediaId,
            mediaTitle,
            ratingScheme,
            rating
        )

        // zipWith emits only after both sides succeed. If the tracking stream completes without a
        // type-1 event, firstOrError fails with NoSuchElementException, and onErrorResumeNext
        // below wraps that error.
        return AccessEnablerManager.trackingDataObserver
            .filter { it.first.type == 1 }
            .firstOrError()
            .let { trackingData ->
                AccessEnablerManager.checkAuthorization(resource)
                    .zipWith(trackingData) { authorizationStatus, trackingDataPair ->
                        if (authorizationStatus is Authorized) {
                            // This mutates the Authorized object in place. userId is the third
                            // entry of the event's second value, and becomes null when that value
                            // is null.
                            authorizationStatus.authorization.userId =
                                trackingDataPair.second?.get(2)
                        }

                        authorizationStatus
                    }
            }
            .onErrorResumeNext {
                // Any error from the chain is re-emitted as an Oops tagged ACCESS_ENABLER_AUTHZ
                // and AUTHORIZATION_FAILED, keeping its message, with the error itself as the cause.
                Single.error(
                    Oops(
                        it.message,
                        it,
                        component = NewRelic.COMPONENT,
                        element = Element.ACCESS_ENABLER_AUTHZ,
                        errorCode = ErrorCode.AUTHORIZATION_FAILED
                    )
                )
            }
            .toObservable()
            .share()
            .firstOrError()


    }

    /**
     * Subscribers that arrive while a check is running share one upstream call through share(); a
     * later subscriber starts a new check.
     */
    fun checkAuthZToken(): Single<String?> {

        return AccessEnablerManager.checkAuthorizationToken()
            .toObservable()
            .share()
            .firstOrError()
    }

    override fun checkPreauthorizedResources(
        context: Context,
        resources: List<Brand>,
        timeout: Long?,
        fallbackAuthorized: Boolean
    ): Single<List<PreauthorizedResource>> {
        // The error wrapping sits before the timeout, so a timeout error or fallback result is not
        // wrapped in Oops. For example, brands A and B with a returned list of [B] give (A,false)
        // and (B,true).
        return AccessEnablerManager.checkPreauthorizedResources(ArrayList(resources.map { it.resourceId }))
            .onErrorResumeNext { error ->
                Single.error(
                    Oops(
                        message = error.message,
                        throwable = error,
                        component = NewRelic.COMPONENT,
                        element = Element.PREAUTHORIZE_RESOURCES,
                        errorCode = ErrorCode.PREAUTHORIZED_RESOURCES_FAILURE
                    )
                )
            }
            .map { preauthorizedResources ->
                resources.map { PreauthorizedResource(it, preauthorizedResources.contains(it.resourceId)) }
            }
            .let { source -> source.addTimeoutToPreAuthCheckIfProvided(resources, timeout, fallbackAuthorized) }
    }
}

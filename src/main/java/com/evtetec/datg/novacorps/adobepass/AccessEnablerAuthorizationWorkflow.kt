/*
 * Runs authorization checks through AccessEnablerManager and reshapes their results for callers.
 * authorizeVideo builds a resource and takes the first authorization status. It records success or
 * failure telemetry, then pairs that status with the first tracking event of type 1 to copy a user
 * id onto the token. Any failure is wrapped in an Oops and the result is shared among subscribers.
 * checkPreauthorizedResources queries by the brands' resource ids and returns one flagged entry
 * per brand.
 */
package com.evtetec.datg.novacorps.adobepass

import android.content.Context
import com.adobe.adobepass.accessenabler.models.Event
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.adobepass.models.PreauthorizedResource
import com.evtetec.datg.novacorps.adobepass.util.AuthUtil
import kotlin.Pair
import rx.Observable
import rx.functions.Func2

object AccessEnablerAuthorizationWorkflow : AuthorizationWorkflow {

    override fun authorizeVideo(context: Context, resourceId: String, mediaId: String,
                                mediaTitle: String, ratingScheme: RatingScheme, rating: String): Observable<AuthorizationStatus> {

        // All rating inputs go into the resource, so the same media with a different rating is a
        // different request.
        val resource = AuthUtil.generateResource(resourceId, mediaId, mediaTitle, ratingScheme, rating)
        // Waits only for the first tracking event whose type is 1, which is what the zip below
        // pairs with.
        val trackingObserver = AccessEnablerManager.trackingDataObserver
                .filter { trackingData -> trackingData.first.type == 1 }
                .first()

        // Checks the AZ status and publishes the result/exception once for reuse:
        return AccessEnablerManager.checkAuthorization(resource)
                .first()
                .doOnNext { authZStatus ->
                    if (authZStatus.result) {
                        // Telemetry fires when the status arrives, before the zip waits for
                        // tracking data.
                        Telemetry.trackAuthZSuccess(mediaId)
                    } else {
                        // The failure message from the status is passed along to telemetry.
                        Telemetry.trackAuthZFailure(mediaId, authZStatus.errorMessage)
                    }
                }
                // Attaches the user id from the tracking data to the authorization token
                .zipWith(trackingObserver, Func2 { authZ: AuthorizationStatus, tracking: Pair<Event, ArrayList<String>?> ->
                    authZ.authorization?.userId = tracking.second?.get(2)
                    // The zip emits only once both the status and the tracking event exist. A
                    // tracking list with fewer than three entries throws, and that error becomes
                    // an Oops below. A null list sets the userId to null, and a null authorization
                    // is left untouched.
                    authZ
                })
                .onErrorResumeNext { error ->
                    Observable.error(
                            Oops(error.message, error, Telemetry.COMPONENT,
                                    Element.ACCESS_ENABLER_AUTHZ, ErrorCode.DEFAULT))
                }
                .share()
    }

    override fun checkPreauthorizedResources(context: Context, resources: List<Brand>): Observable<List<PreauthorizedResource>> {
        // The ids keep the order of the brands they came from.
        val destination = resources.map { it.resourceId }
        // Errors are wrapped before the map, so an exception thrown inside the map is not turned
        // into an Oops. A null list marks every brand false; with brands A and B and a returned
        // list of [A], A is true and B is false.
        return AccessEnablerManager.checkPreauthorizedResources(destination)
                .first()
                .onErrorResumeNext { error ->
                    Observable.error(Oops(error.message, error,
                            Telemetry.COMPONENT, Element.PREAUTHORIZE_RESOURCES, ErrorCode.DEFAULT))
                }
                .map { preAuthorizedResourceList ->
                    resources.map { brand ->
                        PreauthorizedResource(brand, preAuthorizedResourceList?.contains(brand.resourceId) ?: false)
                    }
                }
    }
}

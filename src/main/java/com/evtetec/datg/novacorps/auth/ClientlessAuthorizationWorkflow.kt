/*
 * Authorizes video playback and checks preauthorized resources through ClientlessManager, using
 * the stored device id and a requestor id. Video authorization first initiates authorization and
 * then asks for a token, and handleError turns failures into a NotAuthorized status instead of an
 * error. When no device id is stored, both methods return an error Single.
 */
package com.evtetec.datg.novacorps.auth

import android.content.Context
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.auth.models.PreauthorizedResource
import com.evtetec.datg.novacorps.auth.util.AuthUtil
import com.evtetec.datg.novacorps.auth.util.DeviceUtil
import com.evtetec.datg.rocket.RocketException
import io.reactivex.Single
import org.json.JSONObject

object ClientlessAuthorizationWorkflow : AuthorizationWorkflow {

    /**
     * Turns 403, 404, 410 and 412 responses into NOT_AUTHORIZED with a message from the body;
     * other codes and non-Rocket errors become SERVICE_ERROR.
     */
    private fun handleError(e: Throwable): AuthorizationStatus {
        return if (e is RocketException) {
            val code = e.response.code
            when (code) {
                403, 404, 410, 412 -> {
                    // An unparsable body becomes an empty object, so both strings read as empty.
                    val body = try { JSONObject(e.response.stringBody) } catch (ex: Exception) { JSONObject() }
                    val details = body.optString("details")
                    val failureMsg = body.optString("message")
                    // optString returns an empty string when "details" is missing
                    NotAuthorized(details.ifEmpty { failureMsg }, NotAuthorized.Reason.NOT_AUTHORIZED)
                }
                else -> {
                    NotAuthorized(reason = NotAuthorized.Reason.SERVICE_ERROR)
                }
            }
        } else {
            NotAuthorized(reason = NotAuthorized.Reason.SERVICE_ERROR)
        }
    }

    override fun authorizeVideo(context: Context, resourceId: String, mediaId: String, mediaTitle: String, ratingScheme: RatingScheme, rating: String): Single<out AuthorizationStatus> {

        // Needs both a device id and Guardians.auth?.requestorId; if either is null the let chain
        // yields null and the error Single is returned.
        return DeviceUtil.getDeviceId(context)?.let { deviceId ->

            Guardians.auth?.requestorId?.let { apiKey ->

                val resource = AuthUtil.encode(AuthUtil.generateResource(resourceId, mediaId, mediaTitle, ratingScheme, rating))

                ClientlessManager
                        .initiateAuthorization(apiKey, deviceId, resource)
                        .flatMap {
                            // The token is requested only after initiation succeeds, and a failure
                            // in either step reaches onErrorReturn.
                            ClientlessManager
                                    .generateAuthToken(apiKey, deviceId, resource)
                                    .map<AuthorizationStatus> { Authorized(it) }
                        }
                        .onErrorReturn { handleError(it) }
            }
        } ?: Single.error(Throwable("Error authorizing video, requestor Id is null"))
    }

    override fun checkPreauthorizedResources(context: Context,
                                             resources: List<Brand>,
                                             timeout: Long?,
                                             failIndividually: Boolean): Single<List<PreauthorizedResource>> {
        val apiKey = AuthUtil.getRequestorId()
        val deviceId = DeviceUtil.getDeviceId(context)

        return deviceId?.let {
            // Only the resource ids go to the backend; the full Brand list is passed on to the
            // timeout extension.
            val list = resources.map { it.resourceId }
            ClientlessManager
                    .preauthorizeResources(apiKey, deviceId, list)
                    .map { it.resources.toList() }
                    .let { it.addTimeoutToPreAuthCheckIfProvided(resources, timeout, failIndividually) }
        } ?: Single.error(Throwable("Error checking preauthorized resources, device Id is null"))

    }
}

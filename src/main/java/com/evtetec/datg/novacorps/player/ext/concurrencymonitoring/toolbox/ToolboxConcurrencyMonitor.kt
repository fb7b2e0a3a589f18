/*
 * Sends concurrency-monitoring heartbeat and stop requests to a Toolbox service through Rocket and
 * parses each reply into a ToolboxConcurrencySession. Both requests build the same headers and
 * JSON body and differ only in the endpoint path. Every failure passes through one error mapper
 * that turns unresolved-host failures and known server error codes into
 * ConcurrencyMonitorException types. The base URL is read from the player configuration each time
 * a request is built.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.toolbox

import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitorException
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.toolbox.models.ErrorResult
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.toolbox.models.ToolboxHeartbeatParams
import com.evtetec.datg.rocket.RequestBody
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.RocketException
import com.evtetec.datg.rocket.RocketRequestFailedException

import io.reactivex.Single

import java.net.UnknownHostException

import org.json.JSONException
import org.json.JSONObject

object ToolboxConcurrencyMonitor {

    /**
     * These are error codes the server may send in an error response body.
     * handleToolboxErrorResponseCode maps each one to an ActionRequired exception with the
     * matching ErrorCode.
     */
    private const val INVALID_PROFILE = "PA-004"
    private const val PD_INVALID_PARAMETERS = "PD-400"
    private const val USER_HAS_NO_ACCESS_CREDENTIALS = "UN-005"
    private const val INVALID_API_KEY = "BASE-401"
    private const val INVALID_DEVICE_TOKEN = "CP-004"
    private const val INVALID_LOGIN_TOKEN = "CP-037"
    private const val USER_EXPIRED = "CP-137"

    /**
     * Converts a failure into the exception callers see. A request failure caused by an unresolved
     * host becomes SkipConcurrencyMonitoring with an IO code, and this check comes first, so such
     * a failure never reaches body parsing. Any other Rocket exception is returned unchanged
     * unless its body parses into an ErrorResult whose code is one of the constants above.
     */
    private fun handleToolboxErrorResponseCode(e: Throwable): Throwable {
        var error = e
        if (error is RocketRequestFailedException && error.cause is UnknownHostException) {
            error = ConcurrencyMonitorException.SkipConcurrencyMonitoring("An error occurred accessing the server", ErrorCode.IO)
        } else if (error is RocketException) {
            val stringBody = error.response.stringBody
            // An empty or null body, or one that is not valid JSON, gives a null ErrorResult. That
            // matches no branch below, so the original error is kept.
            val errorResult = if (stringBody != null && stringBody.isNotEmpty()) {
                try {
                    ErrorResult(JSONObject(stringBody))
                } catch (parseError: JSONException) {
                    null
                }
            } else null

            // For example, a code of "CP-037" becomes ActionRequired with INVALID_LOGIN_TOKEN,
            // while an unlisted code falls through and leaves the error unchanged.
            when (errorResult?.code) {
                INVALID_API_KEY -> {
                    error = ConcurrencyMonitorException.ActionRequired(
                        "Invalid API key", ErrorCode.INVALID_API_KEY
                    )
                }
                INVALID_DEVICE_TOKEN -> {
                    error = ConcurrencyMonitorException.ActionRequired(
                        "Invalid device token", ErrorCode.INVALID_DEVICE_TOKEN
                    )
                }
                INVALID_LOGIN_TOKEN -> {
                    error = ConcurrencyMonitorException.ActionRequired(
                        "Invalid login token", ErrorCode.INVALID_LOGIN_TOKEN
                    )
                }
                PD_INVALID_PARAMETERS -> {
                    error = ConcurrencyMonitorException.ActionRequired(
                        "Invalid Parameters", ErrorCode.PD_INVALID_PARAMETERS
                    )
                }
                USER_EXPIRED -> {
                    error = ConcurrencyMonitorException.ActionRequired(
                        "User expired", ErrorCode.USER_EXPIRED
                    )
                }
                USER_HAS_NO_ACCESS_CREDENTIALS -> {
                    error = ConcurrencyMonitorException.ActionRequired(
                        "The user has no credentials to access the content", ErrorCode.USER_HAS_NO_ACCESS_CREDENTIALS
                    )
                }
                INVALID_PROFILE -> {
                    error = ConcurrencyMonitorException.ActionRequired(
                        "Invalid profile", ErrorCode.INVALID_PROFILE
                    )
                }
            }
        }
        return error
    }

    /**
     * Posts a now-playing heartbeat with the player id and optional heartbeat parameter as the
     * JSON body. For example, concurrencyId "p1" and contentId "c9" post to baseUrl +
     * "/profiles/p1/contents/c9/nowplaying".
     */
    fun heartbeat(
        playerId: String,
        authorizationToken: String,
        concurrencyId: String,
        contentId: String,
        heartbeatParam: String? = null
    ): Single<ToolboxConcurrencySession> {

        return Rocket.post("$baseUrl/profiles/$concurrencyId/contents/$contentId/nowplaying")
            .header("Accept", "application/json")
            .header("Authorization", authorizationToken)
            .body(
                ToolboxHeartbeatParams(playerId, heartbeatParam).toJson(),
                RequestBody.Type.JSON
            )
            .create()
            .map {
                val session = ToolboxConcurrencySession(JSONObject(it.stringBody))
                // A reply whose success flag is false becomes an error here, with an empty message
                // and a not-allowed code. Because it is thrown inside map, it becomes the Single's
                // error and then also passes through the error mapper.
                if (!session.success) {
                    throw ConcurrencyMonitorException.ActionRequired(
                        "", ErrorCode.CONCURRENCY_MONITORING_USER_NOT_ALLOWED
                    )
                }
                session
            }
            .onErrorResumeNext { Single.error(handleToolboxErrorResponseCode(it)) }
    }

    /**
     * Sends the same request as heartbeat but to the stop endpoint. The parsed session is returned
     * without checking its success flag.
     */
    fun sessionStop(
        playerId: String,
        authorizationToken: String,
        concurrencyId: String,
        contentId: String,
        heartbeatParam: String? = null
    ): Single<ToolboxConcurrencySession> {

        return Rocket.post("$baseUrl/profiles/$concurrencyId/contents/$contentId/stop")
            .header("Accept", "application/json")
            .header("Authorization", authorizationToken)
            .body(
                ToolboxHeartbeatParams(playerId, heartbeatParam).toJson(),
                RequestBody.Type.JSON
            )
            .create()
            .map {
                ToolboxConcurrencySession(JSONObject(it.stringBody))
            }
            .onErrorResumeNext { Single.error(handleToolboxErrorResponseCode(it)) }
    }

    // Configured concurrency monitoring URL, or the default Toolbox endpoint
    internal val baseUrl: String
        get() {
            // Evaluated on every access rather than stored, so a changed configuration applies to
            // the next request. The default URL is also used when no video player configuration is
            // set.
            return Guardians.videoPlayer?.concurrencyMonitoringUrl?: "https://unity.tbxapis.com/v0"
        }
}

/*
 * Starts, renews and ends playback sessions with a remote concurrency-monitoring service over
 * HTTP, and turns its failures into typed exceptions. Each public call sends its request through
 * Rocket with a Basic authorization header built from the application id. It returns an RxJava
 * Single, parses the success response, and routes every error through
 * handleAdobeErrorResponseCode. One shared mutable key list is kept across calls: fetchMetadata
 * appends the keys the server returns, and every later sessionInit or sessionHeartbeat body sends
 * a pair for each of them. A 400 response surfaces as FetchMetadata, whose message asks for that
 * re-fetch.
 */
package com.evtetec.datg.novacorps.player.ext.concurrencymonitoring

import android.os.Build
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode.CONCURRENCY_MONITORING_ADOBE_UNREACHABLE
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode.CONCURRENCY_MONITORING_USER_KICKED_OUT
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode.CONCURRENCY_MONITORING_USER_NOT_ALLOWED
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode.Companion.fromResponseCode
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode.DEFAULT
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.model.Brand
import com.evtetec.datg.novacorps.auth.SignatureGenerator
import com.evtetec.datg.novacorps.auth.models.Metadata
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitorException.ActionRequired
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitorException.Advice
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitorException.FetchMetadata
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.ConcurrencyMonitorException.SkipConcurrencyMonitoring
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.EvaluationResult
import com.evtetec.datg.rocket.RequestBody
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.RocketException
import com.evtetec.datg.rocket.RocketRequestFailedException
import io.reactivex.Single
import java.net.URLEncoder
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ConcurrencyMonitor {

    private const val UNAUTHORIZED = 401
    private const val METADATA_MISSING = 400
    private const val SESSION_CANT_CONTINUE = 409
    private const val SESSION_TERMINATED = 410
    private const val SESSION_NOT_FOUND = 404
    private const val ADOBE_UNHANDLED_ERROR = 500
    private const val ADOBE_DEPENDENCIES_UNAVAILABLE = 503

    private const val KEY_ACCOUNT_ID = "accountId"
    private const val KEY_APPLICATION_PLATFORM = "applicationPlatform"
    private const val KEY_CHANNEL = "channel"
    private const val KEY_CONTENT_TYPE = "contentType"
    private const val KEY_CONTRACT_TYPE = "contractType"
    private const val KEY_DEVICE_MODEL = "deviceModel"
    private const val KEY_HBA = "hba"
    private const val KEY_MOBILE_DEVICE = "mobileDevice"
    private const val KEY_OS_NAME = "osName"
    private const val KEY_PROGRAMMER_NAME = "programmerName"

    private const val PLATFORM = "Android"

    private const val PROGRAMMER = "Contoso"
    private const val LIVE = "live"

    private const val VOD = "vod"

    /**
     * Shared key list, read by every body build; its order sets the order of the pairs in the form
     * body, and parseMetadata only ever appends to it.
     */
    private val currentMetadata = mutableListOf(
        KEY_ACCOUNT_ID,
        KEY_APPLICATION_PLATFORM,
        KEY_CHANNEL,
        KEY_CONTENT_TYPE,
        KEY_CONTRACT_TYPE,
        KEY_DEVICE_MODEL,
        KEY_HBA,
        KEY_MOBILE_DEVICE,
        KEY_PROGRAMMER_NAME,
        KEY_OS_NAME
    )

    // Falls back to userId only when upstreamUserId is empty; a null upstreamUserId stays null
    fun Metadata.mvpdSessionId(): String? = upstreamUserId?.ifEmpty { userId }

    /**
     * Joins the advice messages with ", ", so messages "a" and "b" give "a, b"; it is null when
     * associatedAdvice is null, and an empty list gives an empty string.
     */
    private fun adviceMessages(result: EvaluationResult) =
        result.associatedAdvice?.map { it.message }?.joinToString(", ")

    /**
     * Percent-encodes as form data, so a space becomes "+"; null input gives null rather than an
     * encoded string.
     */
    private fun encode(value: String?) = value?.let { URLEncoder.encode(value, "UTF-8") }

    /**
     * A null or malformed body becomes an empty JSONObject instead of throwing, so the 400 branch
     * always has an EvaluationResult to attach.
     */
    private fun jsonOrEmpty(body: String?): JSONObject =
        try {
            JSONObject(body ?: "")
        } catch (e: JSONException) {
            JSONObject()
        }

    /**
     * The application id is the Basic username with an empty password: for id "abc" the bytes of
     * "abc:" are Base64-encoded after "Basic ".
     */
    private fun createAuthorizationHeader(applicationId: String): String {
        val userPassword = "$applicationId:".toByteArray(Charset.defaultCharset())
        val encodedAuth = SignatureGenerator.base64Encode(userPassword)
        return "Basic $encodedAuth"
    }

    /**
     * Missing headers become empty strings; the location header is kept as the session URL for
     * later heartbeat and terminate calls.
     */
    private fun parseConcurrencySession(response: Response): ConcurrencySession {
        val headers = response.headers
        val sessionUrl = headers?.get("location") ?: ""
        val serverTime = headers?.get("date") ?: ""
        val expires = headers?.get("expires") ?: ""

        val expireTime = try {
            // Both headers use the RFC 1123 HTTP date form in GMT; a new formatter is built per
            // call because SimpleDateFormat instances are not thread-safe.
            val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
            val s = format.parse(serverTime)
            val e = format.parse(expires)
            // Time to expiry is measured against the server's own clock, so the device clock does
            // not matter: date 10:00:00 and expires 10:01:30 give 90000 ms.
            e.time - s.time
        } catch (e: ParseException) {
            // On a parse failure the session counts as expiring now: a duration of 0 ms.
            0L.also {
                Groot.error("Adobe returned incorrect date format, expireTime set to current time.")
            }
        }

        return ConcurrencySession(sessionUrl, serverTime, expires, expireTime)
    }

    /**
     * Expects a JSON array of key strings; a missing header or an empty body also ends in the
     * catch branches, with no exception escaping.
     */
    private fun parseMetadata(response: Response): List<String> {
        val metadata = mutableListOf<String>()
        try {
            val jsonArray = JSONArray(response.stringBody)
            for (i in 0 until jsonArray.length()) {
                metadata.add(jsonArray.getString(i))
            }
        } catch (e: JSONException) {
            // Keys read before a malformed entry stay in the list and are still merged below.
            Groot.error("Adobe returned incorrect metadata format.")
        }
        // Only keys not already in the shared list are appended, so repeated fetches add no
        // duplicate keys.
        currentMetadata.addAll(metadata.distinct().filterNot { it in currentMetadata })

        // Returns every key in the response, including ones the shared list already held.
        return metadata
    }

    /**
     * Builds an application/x-www-form-urlencoded body with one key=value pair for each key in
     * currentMetadata.
     */
    private fun urlEncodeMetadata(
        metadata: Metadata,
        applicationPlatform: ApplicationPlatform,
        brand: Brand?,
        isLive: Boolean
    ): String {
        val stringBuilder = StringBuilder()
        for (key in currentMetadata) {
            // The separator goes before every pair except the first, so there is no leading or
            // trailing "&".
            if (stringBuilder.isNotEmpty()) stringBuilder.append("&")
            stringBuilder.append(encode(key))
            stringBuilder.append("=")

            // Keys added by fetchMetadata that have no branch here are still sent, with an empty
            // value.
            val value = when (key) {
                KEY_ACCOUNT_ID -> metadata.mvpdSessionId() ?: ""
                KEY_APPLICATION_PLATFORM -> applicationPlatform.value
                // Maker and model are joined by a space, so "ACME" and "X1" are sent as "ACME+X1"
                // after encoding.
                KEY_DEVICE_MODEL -> "${Build.MANUFACTURER} ${Build.MODEL}"
                KEY_CONTRACT_TYPE -> metadata.contractType ?: ""
                KEY_PROGRAMMER_NAME -> "Contoso"
                KEY_OS_NAME -> "Android"
                // A null brand is sent as an empty value.
                KEY_CHANNEL -> brand?.resourceId ?: ""
                KEY_CONTENT_TYPE -> if (isLive) LIVE else VOD
                // The ROOT locale keeps the lowercasing stable under any device language, so a
                // status printed as TRUE is always sent as "true".
                KEY_HBA -> metadata.hbaStatus.toString().toLowerCase(Locale.ROOT)
                KEY_MOBILE_DEVICE -> applicationPlatform.mobileDevice
                else -> ""
            }
            stringBuilder.append(encode(value))
        }
        return stringBuilder.toString()
    }

    /**
     * Besides returning the list of keys, a successful call merges them into the shared list used
     * by later session bodies.
     */
    fun fetchMetadata(applicationId: String) =
        Rocket.get("$baseUrl/metadata")
            .header("Accept", "application/json")
            .header("Authorization", createAuthorizationHeader(applicationId))
            .create()
            .map(::parseMetadata)
            .onErrorResumeNext { Single.error(handleAdobeErrorResponseCode(it)) }

    /**
     * Renews an existing session at the path mvpd/accountId/sessionId and sends the same form body
     * that sessionInit sends.
     */
    fun sessionHeartbeat(
        applicationId: String,
        sessionId: String,
        metadata: Metadata,
        applicationPlatform: ApplicationPlatform,
        brand: Brand?,
        isLive: Boolean
    ) = Rocket.post("$baseUrl/sessions/${encode(metadata.mvpd)}/${encode(metadata.mvpdSessionId())}/${encode(sessionId)}")
        .header("Accept", "application/json")
        .header("Authorization", createAuthorizationHeader(applicationId))
        .body(urlEncodeMetadata(metadata, applicationPlatform, brand, isLive), RequestBody.Type.URL_ENCODED)
        .create()
        .map(::parseConcurrencySession)
        .onErrorResumeNext { Single.error(handleAdobeErrorResponseCode(it)) }

    /**
     * Creates a session under mvpd/accountId; the X-Terminate header is sent on every call, empty
     * unless terminationCode is given.
     */
    fun sessionInit(
        applicationId: String,
        metadata: Metadata,
        applicationPlatform: ApplicationPlatform,
        brand: Brand?,
        isLive: Boolean,
        terminationCode: String = ""
    ) = Rocket.post("$baseUrl/sessions/${encode(metadata.mvpd)}/${encode(metadata.mvpdSessionId())}")
        .header("Accept", "application/json")
        .header("Authorization", createAuthorizationHeader(applicationId))
        .header("X-Terminate", terminationCode)
        .body(urlEncodeMetadata(metadata, applicationPlatform, brand, isLive), RequestBody.Type.URL_ENCODED)
        .create()
        .map(::parseConcurrencySession)
        .onErrorResumeNext { Single.error(handleAdobeErrorResponseCode(it)) }

    /**
     * Ends a session with an empty JSON body; unlike the other calls, a success returns the raw
     * Response without parsing it.
     */
    fun sessionTerminate(applicationId: String, sessionId: String, metadata: Metadata): Single<Response> {
        val url =
            "$baseUrl/sessions/${encode(metadata.mvpd)}/${encode(metadata.mvpdSessionId())}/${encode(
                sessionId
            )}"
        return Rocket.delete(url)
            .header("Accept", "application/json")
            .header("Authorization", createAuthorizationHeader(applicationId))
            .body("", RequestBody.Type.JSON)
            .create()
            .onErrorResumeNext { Single.error(handleAdobeErrorResponseCode(it)) }
    }

    private fun handleAdobeErrorResponseCode(e: Throwable): Throwable {
        // This check runs before the status mapping, so a host that cannot be resolved always maps
        // to SkipConcurrencyMonitoring.
        if (e is RocketRequestFailedException && e.cause is UnknownHostException) {
            return SkipConcurrencyMonitoring(
                "An error occurred accessing the server",
                CONCURRENCY_MONITORING_ADOBE_UNREACHABLE
            )
        }

        if (e is RocketException) {
            // Looks up an error code from the status text, for example "401", and falls back to
            // DEFAULT; only the 401, 400 and 404 branches use it.
            val errorCode = fromResponseCode(e.response.code.toString()) ?: DEFAULT
            return when (e.response.code) {
                UNAUTHORIZED -> ActionRequired(
                    "Invalid or missing application Id",
                    errorCode
                )
                METADATA_MISSING -> FetchMetadata(
                    "Missing required metadata, re-fetch metadata",
                    errorCode,
                    evaluationResult = EvaluationResult(jsonOrEmpty(e.response.stringBody))
                )
                SESSION_NOT_FOUND -> ActionRequired(
                    "Session ID was not generated by the Adobe Service",
                    errorCode
                )
                // The 409 body is parsed once for the message and again for the attached result;
                // an empty or null body leaves both null.
                SESSION_CANT_CONTINUE -> Advice(
                    e.response.stringBody.takeIf { !it.isNullOrEmpty() }?.let {
                        EvaluationResult(JSONObject(it))
                    }?.let { adviceMessages(it) },
                    CONCURRENCY_MONITORING_USER_NOT_ALLOWED,
                    e.response.stringBody.takeIf { !it.isNullOrEmpty() }?.let {
                        EvaluationResult(JSONObject(it))
                    }
                )
                // A 410 with a body becomes Advice carrying the result, and a 410 without one
                // becomes ActionRequired with a null message; both use the kicked-out code.
                SESSION_TERMINATED -> {
                    val evaluationResult = e.response.stringBody.takeIf { !it.isNullOrEmpty() }?.let {
                        EvaluationResult(JSONObject(it))
                    }
                    val errorMessage = evaluationResult?.let { adviceMessages(it) }
                    evaluationResult?.let {
                        Advice(errorMessage, CONCURRENCY_MONITORING_USER_KICKED_OUT, it)
                    } ?: ActionRequired(errorMessage, CONCURRENCY_MONITORING_USER_KICKED_OUT)
                }
                // Server-side failures are reported as unreachable, so that monitoring is skipped
                // rather than playback being blocked.
                ADOBE_UNHANDLED_ERROR -> SkipConcurrencyMonitoring(
                    "An unhandled error occurred on the server",
                    CONCURRENCY_MONITORING_ADOBE_UNREACHABLE
                )
                ADOBE_DEPENDENCIES_UNAVAILABLE -> SkipConcurrencyMonitoring(
                    "Adobe is unable to process this request because of missing dependencies",
                    CONCURRENCY_MONITORING_ADOBE_UNREACHABLE
                )
                else -> e
            }
        }
        // Errors that are not Rocket errors reach this line and are passed on unchanged, as are
        // Rocket errors with unmapped status codes.
        return e
    }

    /**
     * Read on every access, so a changed player configuration applies to the next request; without
     * one, the built-in default endpoint is used.
     */
    internal val baseUrl: String
        get() = Guardians.videoPlayer?.concurrencyMonitoringUrl ?: "https://streams.adobeprimetime.com/v2"
}

/*
 * Talks to a concurrency monitoring REST service through Rocket and returns rx Observables.
 * fetchMetadata stores the metadata names the service asks for, and urlEncodeMetadata reads them
 * to build the form body for sessionInit and sessionHeartbeat. Each parsed session response stores
 * its location header in currentSession, and heartbeat and terminate append it to their paths. So
 * calls must run in order: fetch metadata, init, then heartbeat or terminate. All four requests
 * send Basic authorization built from the application id. Failures pass through
 * handleAdobeErrorResponseCode, which maps HTTP statuses to ConcurrencyMonitorException. The state
 * sits in a singleton object, so every caller shares it.
 */
package com.evtetec.datg.novacorps.adobepass.concurrencyMonitoring

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.adobepass.SignatureGenerator
import com.evtetec.datg.novacorps.adobepass.concurrencyMonitoring.models.EvaluationResult
import com.evtetec.datg.novacorps.adobepass.models.Authentication
import com.evtetec.datg.rocket.RequestBody
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.RocketException
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import org.json.JSONException
import rx.Observable
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_CONFLICT
import java.net.HttpURLConnection.HTTP_GONE
import java.net.HttpURLConnection.HTTP_INTERNAL_ERROR
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import java.net.HttpURLConnection.HTTP_UNAVAILABLE
import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object ConcurrencyMonitor {
    /**
     * Replaced wholesale by each parseMetadata call. It is empty until a fetch runs, so form
     * bodies built before then are empty strings.
     */
    private val currentMetadata: MutableList<String> = mutableListOf()
    /**
     * Holds the location header from the last parsed session response, or empty. Before any init,
     * heartbeat and terminate paths end in a bare "/".
     */
    private var currentSession = ""

    /**
     * Read each time a request URL is built, so changing it affects only later calls.
     */
    internal var baseUrl = "https://streams-stage.adobeprimetime.com/v2"

    fun fetchMetadata(applicationId: String): Observable<List<String>> {
        return Rocket.get("$baseUrl/metadata")
                .header("Accept", "application/json")
                .header("Authorization", createAuthorizationHeader(applicationId))
                .create()
                .map(this::parseMetadata)
                .onErrorResumeNext { throwable ->
                    Observable.error<List<String>>(
                            handleAdobeErrorResponseCode(throwable))
                }
    }

    fun sessionInit(applicationId: String, authentication: Authentication):
            Observable<ConcurrencySession> {
        // Mapping through parseConcurrencySession also overwrites currentSession as a side effect.
        return Rocket.post("$baseUrl/sessions/${authentication.mvpd}/${authentication.userId}")
                .header("Accept", "application/json")
                .header("Authorization", createAuthorizationHeader(applicationId))
                .body(urlEncodeMetadata(authentication), RequestBody.Type.URL_ENCODED)
                .create()
                .map(this::parseConcurrencySession)
                .onErrorResumeNext { throwable ->
                    Observable.error<ConcurrencySession>(
                            handleAdobeErrorResponseCode(throwable))
                }
    }

    fun sessionHeartbeat(
            applicationId: String,
            authentication: Authentication): Observable<ConcurrencySession> {
        // Sends the same form body as init. The response's location replaces currentSession, so
        // each heartbeat sets the path for the next call.
        return Rocket.post("$baseUrl/sessions/${authentication.mvpd}/${authentication.userId}/$currentSession")
                .header("Accept", "application/json")
                .header("Authorization", createAuthorizationHeader(applicationId))
                .body(urlEncodeMetadata(authentication), RequestBody.Type.URL_ENCODED)
                .create()
                .map(this::parseConcurrencySession)
                .onErrorResumeNext { throwable ->
                    Observable.error<ConcurrencySession>(
                            handleAdobeErrorResponseCode(throwable))
                }
    }

    fun sessionTerminate(applicationId: String, authentication: Authentication): Observable<Response> {
        // The raw Response is returned without parsing, so terminating leaves currentSession
        // unchanged.
        return Rocket.delete("$baseUrl/sessions/${authentication.mvpd}/${authentication.userId}/$currentSession")
                .header("Accept", "application/json")
                .header("Authorization", createAuthorizationHeader(applicationId))
                .body("", RequestBody.Type.JSON)
                .create()
                .onErrorResumeNext { throwable ->
                    Observable.error<Response>(
                            handleAdobeErrorResponseCode(throwable))
                }
    }

    private fun createAuthorizationHeader(applicationId: String): String {
        // Uses the application id as the user and an empty password. For example, "abc" becomes
        // "Basic " plus the base64 of "abc:".
        return "Basic ${SignatureGenerator.base64Encode("$applicationId:".toByteArray(Charset.defaultCharset()))}"
    }

    internal fun parseConcurrencySession(response: Response): ConcurrencySession {
        // A missing location header still overwrites currentSession, with "".
        val locationUrl = response.headers?.get("location") ?: ""
        currentSession = locationUrl
        val date = response.headers?.get("date") ?: ""
        val expires = response.headers?.get("expires") ?: ""
        val expireTime = try {
            // Locale.US keeps the day and month names English whatever the device language.
            val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
            // Both values come from the server's headers, so the device clock plays no part. If
            // expires is 120 s after date, the result is 120000. It is negative if expires is
            // earlier.
            simpleDateFormat.parse(expires).time - simpleDateFormat.parse(date).time
        } catch (e: ParseException) {
            // Without both dates the session counts as expiring now: a duration of 0 ms.
            0L.apply {
                // apply returns the 0L unchanged; the log is only a side effect.
                Groot.error("Adobe returned incorrect date format, expireTime set to current time.")
            }
        }

        return ConcurrencySession(locationUrl, date, expires, expireTime)
    }

    internal fun parseMetadata(response: Response): List<String> {
        val metadataList: MutableList<String> = mutableListOf()
        try {
            // Expects a JSON array of strings. A parse failure is logged, and the names collected
            // before it are kept.
            val jsonArray = JSONArrayInstrumentation.init(response.body)
            for (i in 0 until jsonArray.length()) {
                metadataList.add(jsonArray.getString(i))
            }
        } catch (exception: JSONException) {
            Groot.error("Adobe returned incorrect metadata format.")
        }
        // Runs even after a parse failure, so a bad response wipes earlier names.
        currentMetadata.clear()
        currentMetadata.addAll(metadataList)
        return metadataList
    }

    private fun urlEncodeMetadata(authentication: Authentication): String {
        val urlParameters = StringBuilder()
        currentMetadata.forEach {
            if (urlParameters.isNotEmpty()) urlParameters.append("&")
            // Only an "accountId" entry produces a pair, with the user id as its value. For
            // example, userId "u 1" gives "accountId=u+1". Other names add no pair.
            when (it) {
                "accountId" -> urlParameters.append(URLEncoder.encode(
                        "accountId",
                        "UTF-8")).append("=").append(
                        URLEncoder.encode(authentication.userId, "UTF-8"))
            }
        }

        return urlParameters.toString()
    }

    /**
     * Only RocketException statuses 400, 401, 404, 409, 410, 500 and 503 are mapped. Any other
     * status or throwable, such as a 403 or an IOException, is returned unchanged.
     */
    internal fun handleAdobeErrorResponseCode(exception: Throwable): Throwable {
        if (exception is RocketException) {
            when (exception.response.code) {
                // An empty or non-JSON body gives no evaluation details.
                HTTP_BAD_REQUEST -> return ConcurrencyMonitorException(
                        Throwable("Missing required metadata, refetch metatada"),
                        ConcurrencyMonitorException.ErrorCode.FETCH_METADATA,
                        parseEvaluationResult(exception.response.body)
                )
                HTTP_UNAUTHORIZED -> return ConcurrencyMonitorException(
                        Throwable("Invalid or missing application Id"),
                        ConcurrencyMonitorException.ErrorCode.ACTION_REQUIRED)
                // A 409 is always ADVICE. A non-empty body is parsed here directly rather than
                // through parseEvaluationResult.
                HTTP_CONFLICT -> return ConcurrencyMonitorException(
                        Throwable("This session can not continue"),
                        ConcurrencyMonitorException.ErrorCode.ADVICE,
                        if (exception.response.body?.isEmpty() == false)
                            EvaluationResult(JSONObjectInstrumentation.init(exception.response.body)) else null)
                HTTP_NOT_FOUND -> return ConcurrencyMonitorException(
                        Throwable("Session ID was not generated by the Adobe Service"),
                        ConcurrencyMonitorException.ErrorCode.ACTION_REQUIRED)
                // For a 410 the code depends on the body. A non-empty body gives ADVICE plus its
                // evaluation; a null or empty body gives ACTION_REQUIRED with none.
                HTTP_GONE -> return ConcurrencyMonitorException(
                        Throwable("This session can not continue"),
                        if (exception.response.body?.isEmpty() == false)
                            ConcurrencyMonitorException.ErrorCode.ADVICE
                        else ConcurrencyMonitorException.ErrorCode.ACTION_REQUIRED,
                        if (exception.response.body?.isEmpty() == false)
                            EvaluationResult(JSONObjectInstrumentation.init(exception.response.body)) else null)
                // Both 500 and 503 tell the caller to skip monitoring rather than act on the
                // session.
                HTTP_INTERNAL_ERROR -> return ConcurrencyMonitorException(
                        Throwable("An unhandled error occurred on the server"),
                        ConcurrencyMonitorException.ErrorCode.SKIP_CONCURRENCY_MONITORING)
                HTTP_UNAVAILABLE -> return ConcurrencyMonitorException(
                        Throwable("Adobe is unable to process this request because of " +
                                "missing dependencies"),
                        ConcurrencyMonitorException.ErrorCode.SKIP_CONCURRENCY_MONITORING)
            }
        }
        return exception
    }

    private fun parseEvaluationResult(body: String?): EvaluationResult? {
        // A null or empty body gives null, and so does a JSONException, so the 400 branch never
        // throws while reading the body.
        if (body == null || body.isEmpty()) return null
        return try {
            EvaluationResult(JSONObjectInstrumentation.init(body))
        } catch (e: JSONException) {
            null
        }
    }
}

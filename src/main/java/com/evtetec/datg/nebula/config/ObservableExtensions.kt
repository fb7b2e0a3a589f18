/*
 * Extension functions for RxJava Observables used around API calls. handleApiError turns any
 * upstream error into an Oops, picks its error code from the exception type, reports it through
 * ErrorEvent and fails the stream with that Oops. handleProfile403 finds a RocketException, either
 * raw or as the cause of an Oops, and on HTTP 403 replaces ConfigurationManager.parentProfileId
 * before passing the same error on. modelWithResponse parses each Response into the requested
 * class and attaches the Response to BaseModel results.
 */
package com.evtetec.datg.nebula.config

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.telemetry.ErrorEvent
import com.evtetec.datg.nebula.config.model.BaseModel
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.RocketException
import com.evtetec.datg.rocket.model
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.TimeoutException
import org.json.JSONException
import rx.Observable

fun <T> Observable<T>.handleApiError(component: Component, element: Element) : Observable<T> =

    this.onErrorResumeNext { throwable ->
        val oops = Oops (
                message = throwable.message,
                throwable = throwable,
                component = component,
                element = element
        )

        // Each error type gets its own code; anything that is not a RocketException, JSONException
        // or timeout falls to DEFAULT.
        when (throwable) {
            is RocketException -> {
                // The status is looked up by its string form, so a 404 response is looked up as
                // "404".
                oops.errorCode = ErrorCode.fromResponseCode(throwable.response.code.toString())
                // API errors also report the request URL and the response body, with an empty
                // string when the body is null.
                ErrorEvent().apiError(oops.instrumentationCode(), throwable.message ?: "", throwable.request.url, throwable.response.stringBody ?: "")
            }
            is JSONException -> {
                oops.errorCode = ErrorCode.JSON_PARSING
                ErrorEvent().error(oops.instrumentationCode(), throwable.message ?: "")
            }
            is SocketTimeoutException, is TimeoutException -> {
                oops.errorCode = ErrorCode.TIMEOUT
                ErrorEvent().error(oops.instrumentationCode(), throwable.message ?: "")
            }
            else -> {
                oops.errorCode = ErrorCode.DEFAULT
                ErrorEvent().error(oops.instrumentationCode(), throwable.message ?: "")
            }
        }
        // Downstream always sees the Oops rather than the original throwable.
        Observable.error(oops)
    }

fun <T> Observable<T>.handleProfile403() : Observable<T> =

    this.onErrorResumeNext {throwable: Throwable ->
        val rocketException = when (throwable) {
            is RocketException -> throwable
            is Oops -> throwable.cause as? RocketException
            else -> null
        }

        // Only a 403 changes state; other codes and errors without a RocketException just pass
        // through.
        if (rocketException != null && rocketException.response.code == 403) {
            // The new id is "p" followed by a random UUID string.
            ConfigurationManager.parentProfileId = "p${(UUID.randomUUID())}"
        }
        // The original throwable is rethrown unchanged, so this can sit before or after
        // handleApiError.
        Observable.error(throwable)
    }

fun <T> Observable<Response>.modelWithResponse(clazz: Class<T>): Observable<T> =
        this.flatMap { response ->
            Observable.just(response)
                    .model(clazz)
                    .map { model ->
                        if (model is BaseModel) {
                            // The response is attached so callers can read it next to the parsed
                            // model; other types are emitted as they are.
                            model.response = response
                        }
                        model
                    }
        }

@file:JvmName("SingleExtensionsKt")

package com.evtetec.datg.nebula.config

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.newrelic.events.ErrorEvent
import com.evtetec.datg.rocket.RocketException
import com.evtetec.datg.rocket.RocketRequestFailedException
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import org.json.JSONException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.math.pow

/**
 * Extension method called over a [Single] that handles the API errors based on the
 * [Component] and [Element] used on the call
 *
 * @param component: [Component] used for instrumentation
 * @param element: [Element] used for instrumentation
 *
 * @return the [Single] result
 */
fun <T> Single<T>.handleApiError(component: Component, element: Element): Single<T> {
    return onErrorResumeNext { e: Throwable ->
        var rocketException: RocketException?
        val defaultMessage =
            "No description for exception. Error when executing ${element.name} from ${component.name}"
        // An empty message counts as missing, so the event description is never blank.
        val description = e.message?.takeUnless { it.isEmpty() } ?: defaultMessage

        val oops = Oops(e.message, e, component, element)

        when (e) {
            is RocketException -> {
                rocketException = e
                // The HTTP status is mapped to an ErrorCode; codes with no mapping fall back to
                // DEFAULT.
                val errorCode = ErrorCode.fromResponseCode(rocketException.response.code.toString())
                oops.errorCode = errorCode ?: ErrorCode.DEFAULT

                ErrorEvent(
                    oops.instrumentationCode(),
                    description,
                    e
                ).trackError()
            }
            is RocketRequestFailedException -> {
                val cause = e.cause
                // A request failure is classified by its cause, with timeouts checked before
                // IOException because SocketTimeoutException is an IOException.
                when (cause) {
                    is SocketTimeoutException, is TimeoutException -> oops.errorCode = ErrorCode.TIMEOUT
                    is IOException -> oops.errorCode = ErrorCode.IO
                    else -> oops.errorCode = ErrorCode.DEFAULT
                }
                ErrorEvent(oops.instrumentationCode(), description, e).trackError()
            }
            is JSONException -> {
                oops.errorCode = ErrorCode.JSON_PARSING
                ErrorEvent(
                    oops.instrumentationCode(),
                    description,
                    e
                ).trackError()
            }
            is SocketTimeoutException, is TimeoutException -> {
                oops.errorCode = ErrorCode.TIMEOUT
                ErrorEvent(
                    oops.instrumentationCode(),
                    description,
                    e
                ).trackError()
            }
            else -> {
                oops.errorCode = ErrorCode.DEFAULT
                ErrorEvent(
                    oops.instrumentationCode(),
                    description,
                    e
                ).trackError()
            }
        }


        // The original error is replaced by the Oops, so downstream handlers see the instrumented
        // error rather than e.
        Single.error(oops)
    }
}

/**
 * Extension method called over a [Single] that sets a random parent profile id when
 * a profile call fails with a 403 code
 *
 * @return a [Single]
 */
fun <T> Single<T>.handleProfile403(): Single<T> {
    return onErrorResumeNext { e: Throwable ->
        var rocketException: RocketException? = null
        if (e is RocketException) {
            rocketException = e
        } else if (e is Oops) {
            val cause = e.cause
            if (cause is RocketException) {
                rocketException = cause
            }
        }

        if (rocketException != null && rocketException.response.code == 403) {
            Guardians.parentProfileId =
                "p${UUID.randomUUID()}" // set up a random profile id
        }
        // The original error is always rethrown unchanged; only the side effect differs.
        Single.error(e)
    }
}

/**
 * Extension method called over a [Single] used for retrying a call when we get a [RocketRequestFailedException]
 *
 * @param base: Power used in order to wait, by default is 2
 * @param retries: Number of retries we want to execute the call, by default is 3
 * @param timeUnit: TimeUnit used in order to delay the calls, by default is [TimeUnit.SECONDS]
 *
 * @return a [Single]
 */
fun <T> Single<T>.retryUponRequestFailure(
    base: Int = 2,
    retries: Int = 3,
    timeUnit: TimeUnit = TimeUnit.SECONDS): Single<T> {
    // Retry attempts are zipped with 0 through retries, so at most retries retries are made.
    return retryWhen { retryAttempts -> retryAttempts
        .zipWith(Flowable.range(0, retries + 1), BiFunction { throwable: Throwable, retryCount: Int ->
            // If it's not a request failure exception, the onError below will trigger.
            // If we've retried enough, also the onError below will trigger
            if (throwable !is RocketRequestFailedException || retryCount >= retries) {
                // Rethrowing ends the retry stream and propagates this error to the subscriber.
                throw throwable
            }

            // Waits base^retryCount units: with the defaults, 1s, 2s, then 4s.
            return@BiFunction retryCount
        }).flatMap { Flowable.timer(base.toDouble().pow(it.toDouble()).toLong(), timeUnit) }
    }
}

/*
 * Reports error telemetry of several kinds under the "error_event" name, with HIGH priority passed
 * to TelemetryLogEvent. Each public method builds a fresh EventProperties map. The map holds an
 * event_type tag, the caller's code and message, and a stack trace string, and is then handed to
 * the inherited track call. Nothing is stored between calls, so the methods can be called in any
 * order. The nested Code class assembles a hyphen-joined code string that callers can pass as
 * code.
 */
package com.evtetec.datg.groot.telemetry

import android.util.Log.getStackTraceString
import com.evtetec.datg.groot.EventProperties

/**
 * Error telemetry event.
 */
class ErrorEvent : TelemetryLogEvent("error_event", TelemetryEvent.Priority.HIGH) {

    @JvmOverloads
    fun videoError(code: String,
                   message: String,
                   stackTrace: Throwable? = null) {
        val properties = EventProperties()
        properties["event_type"]    = "video_error"
        properties["error_code"]    = code
        properties["message"]       = message
        // Log.getStackTraceString accepts a null Throwable, so the stacktrace key is filled even
        // when no exception was given.
        properties["stacktrace"]    = getStackTraceString(stackTrace)

        track(properties)
    }

    @JvmOverloads
    fun adError(code: String,
                message: String,
                stackTrace: Throwable? = null,
                creativeId: String? = null,
                asset: String? = null,
                renditionId: String? = null,
                adFormat: String? = null,
                adType: String? = null) {
        // The ad details are folded into the message text rather than stored as their own keys,
        // and a null detail prints as the word null; e.g. message "timeout" with only creativeId
        // "c1" set gives "message: timeout. creative ID: c1. asset: null...".
        val formattedMessage = "message: $message. creative ID: $creativeId. asset: $asset.rendition ID: $renditionId. ad format: $adFormat. ad type: $adType"

        val properties = EventProperties()
        properties["event_type"]  = "ad_error"
        properties["error_code"]  = code
        properties["message"]     = formattedMessage
        properties["stacktrace"]  = getStackTraceString(stackTrace)

        track(properties)
    }

    @JvmOverloads
    fun pageError(code: String,
                  message: String,
                  stackTrace: Throwable? = null) {
        val properties = EventProperties()
        properties["event_type"] = "page_error"
        properties["error_code"] = code
        properties["message"] = message
        properties["stacktrace"] = getStackTraceString(stackTrace)

        track(properties)
    }

    @JvmOverloads
    fun apiError(code: String,
                 message: String,
                 request: String,
                 response: String,
                 stackTrace: Throwable? = null) {
        val properties = EventProperties()
        properties["event_type"] = "api_error"
        properties["error_code"] = code
        properties["message"] = message
        // Only apiError sends the request and response; both are required strings and are stored
        // as given.
        properties["api_request"] = request
        properties["api_response"] = response
        properties["stacktrace"] = getStackTraceString(stackTrace)

        track(properties)
    }

    @JvmOverloads
    fun mvpdError(code: String,
                  message: String,
                  stackTrace: Throwable? = null) {
        val properties = EventProperties()
        properties["event_type"] = "mvpd_error"
        properties["error_code"] = code
        properties["message"]    = message
        properties["stacktrace"] = getStackTraceString(stackTrace)

        track(properties)
    }

    @JvmOverloads
    fun gameError(code: String,
                  message: String,
                  stackTrace: Throwable? = null) {
        val properties = EventProperties()
        properties["event_type"] = "game_error"
        properties["error_code"] = code
        properties["message"] = message
        properties["stacktrace"] = getStackTraceString(stackTrace)

        track(properties)
    }

    @JvmOverloads
    fun error(code: String,
              message: String,
              stackTrace: Throwable? = null) {
        val properties = EventProperties()
        // Uses the plain "error" tag; its keys match those of videoError and the other kinds.
        properties["event_type"] = "error"
        properties["error_code"] = code
        properties["message"] = message
        properties["stacktrace"] = getStackTraceString(stackTrace)

        track(properties)
    }

    /**
     * # source-domain-component-element-error
     * eg. app-livetv-ad-midroll_7-NoContentTriggers
     */
    class Code(val source: String,
               val domain: String,
               val component: String,
               val element: String,
               val error: String) {

        /**
         * Joins the five parts in fixed order with hyphens and no escaping, e.g. ("app", "vod",
         * "player", "seek", "Timeout") gives app-vod-player-seek-Timeout.
         */
        fun get(): String {
            return "$source-$domain-$component-$element-$error"
        }

        /**
         * toString returns the same text, so a Code can be dropped into a string template wherever
         * its string form is needed.
         */
        override fun toString() = get()

    }


}

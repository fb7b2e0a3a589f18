/*
 * Reports one HTTP response as an api_event at LOW priority, either from raw values or from a
 * rocket Response whose fields and headers are unpacked into the same call.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.rocket.Response

class ApiEvent : TelemetryLogEvent("api_event", TelemetryEvent.Priority.LOW) {
    fun response(
            responseStatus: Int,
            requestUrl: String,
            responseDuration: Int,
            responseSize: Int,
            node: String?,
            dataCenter: String?,
            availabilityZone: String?,
            traceId: String?
    ) {
        // Any request URL containing telemetry in any letter case is dropped before properties are
        // built, e.g. one with a TELEMETRY path segment sends nothing.
        if (requestUrl.contains(other = "telemetry", ignoreCase = true)) {
            return
        }

        EventProperties().apply {
            put("event_type", "api_event")
            // The status goes out as a string, e.g. 404 becomes "404", while duration and size
            // stay integers.
            put("response_status", responseStatus.toString())
            put("request_url", requestUrl)
            put("response_duration", responseDuration)
            put("response_size", responseSize)
            put("node", node)
            put("data_center", dataCenter)
            put("availability_zone", availabilityZone)
            put("trace_id", traceId)
        }.let(::track)
    }

    /**
     * The safe calls yield null for each header when headers is null, and orEmpty turns a null
     * requestUrl into a non-null argument.
     */
    fun response(response: Response) {
        response(
                response.code,
                response.requestUrl.orEmpty(),
                response.duration.toInt(),
                response.contentLength.toInt(),
                response.headers?.get("node"),
                response.headers?.get("data_center"),
                response.headers?.get("availability_zone"),
                response.headers?.get("X-DATG-Trace-Id")
        )
    }
}

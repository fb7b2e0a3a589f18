/*
 * Builds a low-priority log telemetry event whose properties are all fixed when it is constructed.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.LogLevel

class LogEvent(message: String, logLevel: LogLevel) : TelemetryLogEvent("log_event", TelemetryEvent.Priority.LOW) {
    init {
        val eventProperties = EventProperties()
        eventProperties["event_type"] = logLevel.description
        eventProperties["log_message"] = message
        // The timestamp is taken at construction, not when the event is sent.
        eventProperties["event_time"] = System.currentTimeMillis()
        eventProperties["datamodel_version"] = "0.4"

        defaults = eventProperties
    }
}

/*
 * Holds one stored telemetry event: its file path, name and properties.
 */
package com.evtetec.datg.groot.telemetry

data class TelemetryFileData(
    val fullPath: String,
    val eventName: String,
    val event: Map<String, Any?>
)

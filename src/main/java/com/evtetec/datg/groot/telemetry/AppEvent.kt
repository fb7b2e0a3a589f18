/*
 * Sends app lifecycle telemetry as app_event at LOW priority. Each method builds a fresh
 * EventProperties with a fixed event_type, adds any argument and hands it to the inherited track,
 * keeping no state between calls.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.EventProperties

class AppEvent : TelemetryLogEvent("app_event", TelemetryEvent.Priority.LOW) {
    /**
     * launchNumber is passed through as given; no counting happens here.
     */
    fun launch(description: String, launchNumber: Int) {
        EventProperties().apply {
            put("event_type", "app_launched")
            put("description", description)
            put("launch_number", launchNumber)
        }.let(::track)
    }

    /**
     * Like background through maintenanceMode, it takes no arguments, so the event carries only
     * its event_type.
     */
    fun initialize() {
        EventProperties().apply {
            put("event_type", "app_initialized")
        }.let(::track)
    }

    fun background() {
        EventProperties().apply {
            put("event_type", "app_background")
        }.let(::track)
    }

    fun foreground() {
        EventProperties().apply {
            put("event_type", "app_foreground")
        }.let(::track)
    }

    fun crash() {
        EventProperties().apply {
            put("event_type", "app_crash")
        }.let(::track)
    }

    fun forcedUpdate() {
        EventProperties().apply {
            put("event_type", "app_forced_update")
        }.let(::track)
    }

    fun optionalUpdate() {
        EventProperties().apply {
            put("event_type", "app_optional_update")
        }.let(::track)
    }

    fun maintenanceMode() {
        EventProperties().apply {
            put("event_type", "app_maintenance_mode")
        }.let(::track)
    }

    fun feedbackSubmit(description: String) {
        EventProperties().apply {
            put("event_type", "app_feedback_submitted")
            put("description", description)
        }.let(::track)
    }

    /**
     * The deeplink is stored under description, the same key that launch and feedbackSubmit use,
     * so these events can be told apart only by event_type.
     */
    fun deeplink(deeplink: String) {
        EventProperties().apply {
            put("event_type", "app_deep_link")
            put("description", deeplink)
        }.let(::track)
    }
}

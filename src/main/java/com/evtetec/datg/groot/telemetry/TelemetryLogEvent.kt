/*
 * Base for named telemetry events: subclasses call track to build an event that merges shared
 * defaults with per-call properties, then hand it to Groot.log.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.Groot

abstract class TelemetryLogEvent(
    val name: String,
    val priority: TelemetryEvent.Priority
) {
    internal var defaults: EventProperties = EventProperties()

    protected fun track(properties: EventProperties = EventProperties()) {
        val event = createEvent(properties)
        Groot.log(event)
    }

    fun createEvent(properties: EventProperties = EventProperties()): Event {
        // Writes event_time into the caller's properties object itself before merging.
        properties["event_time"] = System.currentTimeMillis()
        return TelemetryEvent(name, (defaults + properties).toMutableMap(), priority)
    }


}

/*
 * Follows the same pattern as NewRelicLogCustomEvent but for handled exceptions: track merges the
 * subclass's defaults with per-call properties, copies the result into a mutable map and logs a
 * NewRelicHandledExceptionEvent through Groot.
 */
package com.evtetec.datg.groot.newrelic.events

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.Groot

open class NewRelicLogHandledExceptionEvent {
    /**
     * An internal var, so a subclass such as ErrorEvent can replace it in init before any track
     * call reads it.
     */
    internal var defaults = EventProperties()

    private fun createEvent(
        e: Throwable,
        properties: EventProperties = EventProperties()
    ) : Event {
        val props = defaults + properties
        return NewRelicHandledExceptionEvent(
            e,
            props.toMutableMap()
        )
    }

    internal fun track(
        exception: Throwable,
        properties: EventProperties = EventProperties()
    ) = Groot.log(event = createEvent(exception, properties))
}

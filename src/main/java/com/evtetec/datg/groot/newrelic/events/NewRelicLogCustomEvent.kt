/*
 * Base for classes that log New Relic custom events under one fixed event type. Subclasses set
 * defaults, then call track with a name and per-call properties; these are merged with the
 * defaults, copied into a mutable map and sent through Groot.log.
 */
package com.evtetec.datg.groot.newrelic.events

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.Groot

open class NewRelicLogCustomEvent(private val eventType: String) {

    internal var defaults = EventProperties()

    private fun createEvent(
        eventName: String,
        properties: EventProperties = EventProperties()
    ) : Event {
        val props = defaults + properties
        return NewRelicCustomEvent(
            eventType,
            eventName,
            props.toMutableMap()
        )
    }

    internal fun track(
        eventName: String,
        properties: EventProperties = EventProperties()
    ) = Groot.log(event = createEvent(eventName, properties))
}

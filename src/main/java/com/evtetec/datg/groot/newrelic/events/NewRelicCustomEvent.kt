/*
 * Holds the event type, name and properties that NewRelicWriter records as a custom event.
 */
package com.evtetec.datg.groot.newrelic.events

data class NewRelicCustomEvent(
    val eventType: String,
    override val name: String,
    override val properties: MutableMap<String, Any?>
) : NewRelicEvent(name, properties)

package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.LogLevel

/**
 * This class represents a single telemetry event that will be published to a data store.
 *
 * @property name A [String] that represents a unique event. E.g.: exit_page.
 * @property properties key-value pairs that represent additional properties associated with this
 * event, if any.
 */
open class TelemetryEvent(
    name: String,
    properties: MutableMap<String, Any?>,
    val priority: Priority
) : Event(name, LogLevel.TELEMETRY, properties) {

    /**
     * Equality and hashing depend on name, properties and priority, so two events are equal only
     * when all three are.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is TelemetryEvent && name == other.name &&
                properties == other.properties && priority == other.priority)
    }

    override fun hashCode(): Int {
        return (name.hashCode() * 31 + properties.hashCode()) * 31 + priority.hashCode()
    }

    override fun toString(): String {
        return "TelemetryEvent(priority=$priority)"
    }

    /**
     * The priority level each Event is assigned to.
     */
    enum class Priority {
        LOW,
        HIGH
    }
}

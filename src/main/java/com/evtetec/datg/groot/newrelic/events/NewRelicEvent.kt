/*
 * Sealed, so subclasses can come only from this package, and each one is a Groot Event logged at
 * the NEW_RELIC level.
 */
package com.evtetec.datg.groot.newrelic.events

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.newrelic.NEW_RELIC

sealed class NewRelicEvent(
    override val name: String,
    override val properties: MutableMap<String, Any?>
) : Event(name, logLevel = LogLevel.NEW_RELIC, properties = properties)

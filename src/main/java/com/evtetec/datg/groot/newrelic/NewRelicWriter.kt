/*
 * Sends Groot events to the New Relic agent: writeEvent matches the event's concrete type, records
 * a custom event with its type, name and properties, or records a handled exception with its
 * properties.
 */
package com.evtetec.datg.groot.newrelic

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer
import com.evtetec.datg.groot.newrelic.events.NewRelicCustomEvent
import com.evtetec.datg.groot.newrelic.events.NewRelicHandledExceptionEvent
import com.newrelic.agent.android.NewRelic

class NewRelicWriter : Writer {
    override fun writeMessage(
        tag: String,
        message: String,
        e: Throwable?,
        logLevel: LogLevel,
        formatters: List<Formatter>?
    ) {
        // This writer handles events only, so any plain text message routed to it throws.
        throw UnsupportedOperationException()
    }

    override fun writeEvent(event: Event, formatters: List<Formatter>?) {
        // Any other Event type throws IllegalArgumentException instead of being dropped silently.
        when (event) {
            is NewRelicCustomEvent -> {
                NewRelic.recordCustomEvent(
                    event.eventType,
                    event.name,
                    event.properties
                )
            }
            is NewRelicHandledExceptionEvent -> {
                // recordHandledException takes an Exception, so a Throwable that is not one, such
                // as an Error, is wrapped as the cause of a new Exception.
                NewRelic.recordHandledException(
                    event.exception as? Exception ?: Exception(event.exception),
                    event.properties
                )
            }
            else -> throw IllegalArgumentException("event must be NewRelicEvent")
        }
    }
}

/*
 * Sends analytics events to MobileCore. Each event runs through the formatters in list order, and
 * its property values are turned into strings. Its specifier then picks trackState with the page
 * name or trackAction with the event type.
 */
package com.evtetec.datg.groot.omniture

import com.adobe.marketing.mobile.MobileCore
import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer

class OmnitureWriter: Writer {

    override fun writeEvent(event: Event, formatters: List<Formatter>?) {
        if (event !is OmnitureEvent) {
            throw IllegalArgumentException("event must be OmnitureEvent")
        }

        var formattingEvent: Event = event
        formatters?.let {
            formatters.forEach { formatter ->
                formattingEvent = formatter.formatEvent(formattingEvent)
            }
        }
        // Each formatter must return an OmnitureEvent, or this cast throws ClassCastException.
        val formattedEvent = formattingEvent as OmnitureEvent

        val properties = HashMap<String, String>()
        formattedEvent.properties.entries.forEach {
            properties[it.key] = it.value.toString()
        }
        when (formattedEvent.specifier) {
            OmnitureEvent.Specifier.STATE -> MobileCore.trackState(formattedEvent.pageName, properties)
            OmnitureEvent.Specifier.ACTION -> MobileCore.trackAction(formattedEvent.type, properties)
        }
    }

    override fun writeMessage(tag: String, message: String, e: Throwable?, logLevel: LogLevel, formatters: List<Formatter>?) {
        // Only events are supported, so any message call throws.
        throw UnsupportedOperationException()
    }
}

/*
 * Groot writer that accepts only events, running them through the supplied formatters before
 * queueing them in Telemetry.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer

internal class TelemetryWriter : Writer {

    override fun writeMessage(
        tag: String,
        message: String,
        throwable: Throwable?,
        logLevel: LogLevel,
        formatters: List<Formatter>?
    ) {
        // telemetry only supports events at this point
        throw UnsupportedOperationException()
    }

    override fun writeEvent(
        event: Event,
        formatters: List<Formatter>?
    ) {
        var formattedEvent = event
        // Formatters run in list order, each receiving the previous output; a null list enqueues
        // the event unchanged.
        formatters?.forEach { formattedEvent = it.formatEvent(formattedEvent) }
        Telemetry.enqueue(formattedEvent)
    }
}

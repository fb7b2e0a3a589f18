/*
 * Sends comScore events: writeEvent rejects any event that is not a ComScoreEvent with
 * IllegalArgumentException. For START_CONTENT_STREAM events it first sets c2 from
 * ComScore.config's publisherId and fills c4 from its appName only when c4 is absent, then passes
 * the event to ComScore.send. Plain log messages are not supported.
 */
package com.evtetec.datg.groot.comscore

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer

internal class ComScoreWriter : Writer {

    override fun writeEvent(event: Event, formatters: List<Formatter>?) {

        // should always be satisfied
        when (event) {
            !is ComScoreEvent -> throw IllegalArgumentException("event must be ComScoreMeasurement")
            else -> {
                val comScoreEvent = event

                // pull the current config for c2, and for c4 when it is not already set
                if (comScoreEvent.type == ComScoreMeasurement.Type.START_CONTENT_STREAM) {

                    // c2 is overwritten on every content start, whatever the caller set.
                    event.properties.put("c2", ComScore.config?.publisherId)

                    if (event.properties["c4"] == null) {
                        event.properties.put("c4", ComScore.config?.appName)
                    }
                }

                ComScore.send(comScoreEvent)
            }
        }
    }

    override fun writeMessage(
        tag: String,
        message: String,
        throwable: Throwable?,
        logLevel: LogLevel,
        formatters: List<Formatter>?
    ) = throw UnsupportedOperationException()
}

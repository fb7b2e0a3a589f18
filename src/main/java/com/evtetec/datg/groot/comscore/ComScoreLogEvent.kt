/*
 * Gives subclasses one protected track call that wraps their properties and measurement kinds in a
 * ComScoreEvent and passes it to Groot.log.
 */
package com.evtetec.datg.groot.comscore

import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.Groot

/**
 * Groot users should extend this class to track a ComScore Event.
 */
abstract class ComScoreLogEvent {
    /**
     * Every argument has a default and the event name is always empty; leaving type null yields an
     * event that ComScore.send only logs as an error.
     */
    protected fun track(
        properties: EventProperties = EventProperties(),
        type: ComScoreMeasurement.Type? = null,
        adType: ComScoreMeasurement.ComScoreAdType? = null,
        contentType: ComScoreMeasurement.ComScoreContentType? = null,
    ) {
        Groot.log(
            ComScoreEvent(
                "",
                properties.toMutableMap(),
                type,
                adType,
                contentType,
            ),
        )
    }
}

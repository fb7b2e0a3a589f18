/*
 * A Groot Event fixed at the COMSCORE level; ComScore logs and skips an event that lacks the type,
 * ad type or content type it needs.
 */
package com.evtetec.datg.groot.comscore

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.LogLevel

data class ComScoreEvent(
    override val name: String,
    override val properties: PropertyMap,
    val type: ComScoreMeasurement.Type?,
    val adType: ComScoreMeasurement.ComScoreAdType?,
    val contentType: ComScoreMeasurement.ComScoreContentType?,
) : Event(name, LogLevel.COMSCORE, properties)

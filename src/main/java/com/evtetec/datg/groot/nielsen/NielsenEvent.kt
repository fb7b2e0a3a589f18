package com.evtetec.datg.groot.nielsen

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.LogLevel

/**
 * Event logged at the Nielsen level, with an optional measurement operation
 */
data class NielsenEvent internal constructor(
    override val name: String,
    override val properties: MutableMap<String, Any?>,
    val operation: NielsenMeasurement.Operation?
) : Event(name, LogLevel.NIELSEN, properties)

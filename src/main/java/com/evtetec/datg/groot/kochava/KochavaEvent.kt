/*
 * Sealed base for Kochava events, which tags each one with the Kochava log level and by default
 * gives it a fresh mutable properties map.
 */
package com.evtetec.datg.groot.kochava

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.LogLevel

@Suppress("unused")
sealed class KochavaEvent(
    override val name: String,
    override val properties: MutableMap<String, Any?> = mutableMapOf()
) : Event(name, LogLevel.KOCHAVA, properties)

/*
 * Declares the Omniture log level and shared string constants.
 */
package com.evtetec.datg.groot.omniture

import com.evtetec.datg.groot.LogLevel

/**
 * Only bit 5 is set: 1 shl 5 = 32.
 */
internal val LogLevel.Companion.OMNITURE: LogLevel
    get() = LogLevel(1 shl 5)

internal const val ABC_ANALYTICS_ID = "abc"
internal const val EPISODE_TIMING_ON_NOW = "on now"
internal const val NONE = "none"

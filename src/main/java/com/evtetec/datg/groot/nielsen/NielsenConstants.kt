/*
 * Defines the NIELSEN log level as a single bit, value 64.
 */
package com.evtetec.datg.groot.nielsen

import com.evtetec.datg.groot.LogLevel

internal val LogLevel.Companion.NIELSEN get() = LogLevel(1 shl 6)

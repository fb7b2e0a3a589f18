/*
 * Adds the COMSCORE log level, whose value is 1 shl 8, which is 256.
 */
package com.evtetec.datg.groot.comscore

import com.evtetec.datg.groot.LogLevel

val LogLevel.Companion.COMSCORE: LogLevel
    get() = LogLevel(1 shl 8)

package com.evtetec.datg.groot.kochava

import com.evtetec.datg.groot.LogLevel

/**
 * Log level used by Kochava configurations and events
 */
val LogLevel.Companion.KOCHAVA: LogLevel
    get() {
        // Bit 7 gives a mask value of 128, distinct from other single-bit levels so Kochava output
        // can be filtered on its own.
        return LogLevel(1 shl 7)
    }

package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.LogLevel

/** The Telemetry LogLevel. */
val LogLevel.Companion.TELEMETRY
    get() = LogLevel(4 shl 2)

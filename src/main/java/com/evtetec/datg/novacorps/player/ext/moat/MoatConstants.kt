/*
 * Event name constant and the MOAT log level shared by the Moat classes.
 */
package com.evtetec.datg.novacorps.player.ext.moat

import com.evtetec.datg.groot.LogLevel

internal const val MOAT_EVENT = "MoatEvent"

val LogLevel.Companion.MOAT: LogLevel get() = LogLevel(512)

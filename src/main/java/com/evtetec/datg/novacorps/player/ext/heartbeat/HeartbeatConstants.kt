package com.evtetec.datg.novacorps.player.ext.heartbeat

import com.evtetec.datg.groot.LogLevel

/**
 * Heartbeat [LogLevel]
 */
internal val LogLevel.Companion.HEARTBEAT get() = LogLevel(2048)

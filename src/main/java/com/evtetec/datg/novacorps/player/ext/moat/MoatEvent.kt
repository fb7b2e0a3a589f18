/*
 * Event at MOAT log level that also carries an optional ReactiveVideoTracker.
 */
package com.evtetec.datg.novacorps.player.ext.moat

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.LogLevel
import com.ixdenor.analytics.mobile.abc.ReactiveVideoTracker

data class MoatEvent(
        override val name: String,
        override val properties: MutableMap<String, Any?>,
        val reactiveVideoTracker: ReactiveVideoTracker?
) : Event(name, LogLevel.MOAT, properties)

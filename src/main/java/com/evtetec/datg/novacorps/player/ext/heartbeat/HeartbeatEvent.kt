package com.evtetec.datg.novacorps.player.ext.heartbeat

import com.adobe.marketing.mobile.MediaTracker
import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.LogLevel

/**
 * A rich Adobe Heartbeat Event object.
 */
class HeartbeatEvent(
    override val name: String,
    override val properties: MutableMap<String, Any?>,
    val eventType: HeartbeatConstants.EventType?,
    val mediaHeartbeat: MediaTracker?
) : Event(name, LogLevel.HEARTBEAT, properties)

/*
 * Gives subclasses a single way to report an event: track wraps the event type, the properties and
 * the current mediaHeartbeat tracker in a HeartbeatEvent and passes it to Groot.log.
 */
package com.evtetec.datg.novacorps.player.ext.heartbeat

import com.adobe.marketing.mobile.MediaTracker
import com.evtetec.datg.groot.EventProperties
import com.evtetec.datg.groot.Groot

abstract class HeartbeatLogEvent {

    /**
     * Set by subclasses. HeartbeatMeasurement fills it in its init block, and it stays null until
     * then.
     */
    internal var mediaHeartbeat: MediaTracker? = null

    protected fun track(
        eventType: HeartbeatConstants.EventType,
        properties: EventProperties = EventProperties()
    ) {
        Groot.log(HeartbeatEvent("", properties, eventType, mediaHeartbeat))
    }
}

/*
 * Acts as a Groot Writer that turns each HeartbeatEvent into a call on the MediaTracker the event
 * carries. writeEvent drops events of the wrong type or without a tracker, then dispatches on
 * eventType to one private method per event. Session and ad starts build standard objects from
 * known property keys and pass the remaining properties as extension data. The other events map to
 * a plain tracker call or Media.Event. Plain log messages are rejected.
 */
package com.evtetec.datg.novacorps.player.ext.heartbeat

import com.adobe.marketing.mobile.Media
import com.adobe.marketing.mobile.MediaTracker
import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer
import com.evtetec.datg.novacorps.player.ext.heartbeat.HeartbeatConstants.EventType

class HeartbeatWriter : Writer {
    override fun writeEvent(event: Event, formatters: List<Formatter>?) {
        // Any other event type is logged as a warning and dropped without reaching a tracker.
        if (event !is HeartbeatEvent) {
            Groot.warn(TAG, "Non-Heartbeat Event sent to Heartbeat Writer.")
            return
        }
        val heartbeatSDK: MediaTracker? = event.mediaHeartbeat
        // A missing tracker is logged and the event is dropped, so the write methods below only
        // run with a tracker present.
        if (heartbeatSDK == null) {
            Groot.error("Heartbeat SDK instance is null")
            return
        }
        when (event.eventType) {
            // An event with no type is logged and produces no tracker call.
            null -> {
                Groot.error("Heartbeat event without eventType set.")
            }

            EventType.PLAY -> writePlay(event)
            EventType.PAUSE -> writePause(event)
            EventType.AD_START -> writeAdStartedEvent(event)
            EventType.AD_COMPLETE -> writeAdCompleted(event)
            EventType.AD_BREAK_START -> writeAdBreakStartedEvent(event)
            EventType.AD_BREAK_COMPLETE -> writeAdBreakCompleted(event)
            EventType.SESSION_START -> writeSessionStart(event)
            EventType.SESSION_END -> writeSessionEnd(event)
            EventType.BUFFER_START -> writeBufferStarted(event)
            EventType.BUFFER_COMPLETE -> writeBufferCompleted(event)
            EventType.VIDEO_COMPLETE -> writeVideoComplete(event)
            EventType.SEEK_START -> writeSeekStart(event)
            EventType.SEEK_COMPLETE -> writeSeekComplete(event)
            EventType.ERROR -> writeError(event)
        }
    }

    override fun writeMessage(
        tag: String,
        message: String,
        throwable: Throwable?,
        logLevel: LogLevel,
        formatters: List<Formatter>?
    ) {
        // Every call throws, so this writer can only be used for events, never for log messages.
        throw UnsupportedOperationException()
    }

    private fun writePlay(event: HeartbeatEvent) {
        event.mediaHeartbeat?.trackPlay()
    }

    private fun writePause(event: HeartbeatEvent) {
        event.mediaHeartbeat?.trackPause()
    }

    private fun writeSessionStart(event: HeartbeatEvent) {
        // Properties must have the exact expected types, because as? turns a mismatch into null or
        // the default. A length stored as Int 90 is not a Double, so the session length becomes
        // 0.0. Missing name, id or stream_type are passed as null.
        val mediaObject = Media.createMediaObject(
            event.properties["name"] as? String,
            event.properties["id"] as? String,
            event.properties["length"] as? Double ?: 0.0,
            event.properties["stream_type"] as? String,
            HeartbeatConstants.EventKeys.INSTANCE.getHEARTBEAT_VIDEO_MEDIA_TYPE()
        )
        // An absent or non-Boolean is_resumed marks the media as not resumed.
        mediaObject["media.resumed"] = event.properties["is_resumed"] as? Boolean ?: false
        // Everything except the four standard keys becomes extension data, and any non-String
        // value maps to null. Because is_resumed is not removed, a Boolean true there is sent as a
        // null entry.
        val extensionData = event.properties.minus(
            setOf("name", "id", "length", "stream_type")
        ).mapValues { it.value as? String }
        event.mediaHeartbeat?.trackSessionStart(mediaObject, extensionData)
    }

    private fun writeSessionEnd(event: HeartbeatEvent) {
        event.mediaHeartbeat?.trackSessionEnd()
    }

    private fun writeBufferStarted(event: HeartbeatEvent) {
        event.mediaHeartbeat?.trackEvent(Media.Event.BufferStart, null, null)
    }

    private fun writeBufferCompleted(event: HeartbeatEvent) {
        event.mediaHeartbeat?.trackEvent(Media.Event.BufferComplete, null, null)
    }

    private fun writeVideoComplete(event: HeartbeatEvent) {
        event.mediaHeartbeat?.trackComplete()
    }

    private fun writeSeekStart(event: HeartbeatEvent) {
        event.mediaHeartbeat?.trackEvent(Media.Event.SeekStart, null, null)
    }

    private fun writeSeekComplete(event: HeartbeatEvent) {
        event.mediaHeartbeat?.trackEvent(Media.Event.SeekComplete, null, null)
    }

    private fun writeError(event: HeartbeatEvent) {
        // A non-String or missing error_id is passed as null.
        event.mediaHeartbeat?.trackError(event.properties["error_id"] as? String)
    }

    private fun writeAdStartedEvent(event: HeartbeatEvent) {
        // The position must be a Long. An Int value of 2 fails the cast and becomes 0L, and a
        // missing length becomes 0.0.
        val standardData = Media.createAdObject(
            event.properties["name"] as? String,
            event.properties["id"] as? String,
            event.properties["position"] as? Long ?: 0L,
            event.properties["length"] as? Double ?: 0.0
        )
        // Same split as the session start: non-standard keys become extension data, with
        // non-String values mapped to null.
        val extensionData = event.properties.minus(
            setOf("name", "id", "position", "length")
        ).mapValues { it.value as? String }
        event.mediaHeartbeat?.trackEvent(Media.Event.AdStart, standardData, extensionData)
    }

    private fun writeAdCompleted(event: HeartbeatEvent) {
        event.mediaHeartbeat?.trackEvent(Media.Event.AdComplete, null, null)
    }

    private fun writeAdBreakStartedEvent(event: HeartbeatEvent) {
        // The break name, position (Long) and start_time (Double) follow the same cast-or-default
        // rule. No extension data is sent for a break.
        val standardData = Media.createAdBreakObject(
            event.properties["name"] as? String,
            event.properties["position"] as? Long ?: 0L,
            event.properties["start_time"] as? Double ?: 0.0
        )
        event.mediaHeartbeat?.trackEvent(Media.Event.AdBreakStart, standardData, null)
    }

    private fun writeAdBreakCompleted(event: HeartbeatEvent) {
        event.mediaHeartbeat?.trackEvent(Media.Event.AdBreakComplete, null, null)
    }

    companion object {
        private const val TAG = "HeartbeatWriter"
    }
}

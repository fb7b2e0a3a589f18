/*
 * A Groot Writer that accepts only MoatEvent and logs and drops any other event. The DISPATCH flag
 * in the event's properties picks the route. When it is true, the TYPE, POSITION and VOLUME
 * entries build a MoatAdEvent. When it is not, a VIEW entry is used if present.
 */
package com.evtetec.datg.novacorps.player.ext.moat

import android.os.Handler
import android.os.Looper
import android.view.View
import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer
import com.ixdenor.analytics.mobile.abc.MoatAdEvent
import com.ixdenor.analytics.mobile.abc.MoatAdEventType

/**
 * Hands each [MoatEvent] to its video tracker on the main thread: a playback event is dispatched,
 * a view update swaps the tracked view, and a completed or stopped ad ends the tracking.
 */
internal class MoatWriter : Writer {

    /**
     * One handler on the main looper, so the posted runnables run on the UI thread in posting
     * order.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun writeEvent(event: Event, formatters: List<Formatter>?) {
        if (event !is MoatEvent) {
            Groot.warn("MoatWriter", "Non-Moat Event sent to Moat Writer.")
            return
        }
        val properties = event.properties
        if (properties[EventKeys.DISPATCH] == true) {
            // When dispatching, TYPE must hold a MoatAdEventType, or this cast throws.
            val type = properties[EventKeys.TYPE] as MoatAdEventType
            // Position and volume may be absent and are then passed as null.
            val adEvent = MoatAdEvent(type, properties[EventKeys.POSITION] as Int?, properties[EventKeys.VOLUME] as Double?)
            handler.post(WriteEventAdEventRunnable(event, adEvent))
            if (type == MoatAdEventType.AD_EVT_COMPLETE || type == MoatAdEventType.AD_EVT_STOPPED) {
                // Posted after the ad event, so the tracker gets the complete or stop event before
                // tracking ends.
                handler.post(WriteEventTrackerRunnable(event))
            }
        } else {
            (properties[EventKeys.VIEW] as? View)?.let { handler.post(WriteEventAdViewRunnable(it, handler, event)) }
        }
    }

    /**
     * This writer takes events only; plain log messages throw.
     */
    override fun writeMessage(tag: String, message: String, logLevel: LogLevel, formatters: List<Formatter>?) =
        throw UnsupportedOperationException()
}

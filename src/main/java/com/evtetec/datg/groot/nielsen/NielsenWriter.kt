/*
 * Forwards NielsenEvent objects to the SDK instance in Nielsen.appSdk. writeEvent first checks the
 * event type and that the instance exists, then dispatches on the event's Operation to one private
 * helper per SDK call. Helpers that pass a map convert the non-null properties into a JSONObject,
 * while the others read one typed property. Plain log messages are not supported.
 */
package com.evtetec.datg.groot.nielsen

import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer
import com.evtetec.datg.groot.nielsen.NielsenMeasurement.Operation
import org.json.JSONObject

class NielsenWriter : Writer {

    /**
     * Null values are skipped, e.g. {assetid="x", segB=null} gives {"assetid":"x"}.
     */
    private fun getJsonForEvent(event: NielsenEvent): JSONObject {
        val eventJsonObject = JSONObject()
        for ((key, value) in event.properties) {
            if (value != null) {
                eventJsonObject.put(key, value)
            }
        }
        return eventJsonObject
    }

    private fun writeStop() {
        Nielsen.appSdk?.stop()
    }

    private fun writeEnd() {
        Nielsen.appSdk?.end()
    }

    private fun writeMetadata(event: NielsenEvent) {
        Nielsen.appSdk?.loadMetadata(getJsonForEvent(event))
    }

    private fun writePlay(event: NielsenEvent) {
        Nielsen.appSdk?.play(getJsonForEvent(event))
    }

    private fun writePlayheadPosition(event: NielsenEvent) {
        // Relies on updatePlayheadPosition storing a Long under this key; a missing key or another
        // type makes the cast throw.
        val positionInMillis = event.properties["playheadPosition"] as Long
        Nielsen.appSdk?.setPlayheadPosition(positionInMillis)
    }

    private fun writeId3Tag(event: NielsenEvent) {
        val id3Tag = event.properties["id3tag"] as String
        Nielsen.appSdk?.sendID3(id3Tag)
    }

    private fun writeUpdateOtt(event: NielsenEvent) {
        val nielsenOvertureProperties = getJsonForEvent(event)
        Nielsen.appSdk?.updateOTT(nielsenOvertureProperties)
    }

    override fun writeEvent(event: Event, formatters: List<Formatter>?) {
        // Events that are not NielsenEvent are rejected with an exception rather than ignored.
        if (event !is NielsenEvent) throw IllegalArgumentException("event must be NielsenMeasurement")

        // When the SDK is absent the event is logged as an error and dropped.
        if (Nielsen.appSdk == null) {
            Groot.error("Nielsen SDK instance is null")
            return
        }

        // A null operation is only logged; adding an Operation value needs a matching branch here,
        // or its events never reach the SDK.
        when (event.operation) {
            null -> Groot.error("Nielsen event without operation set.")
            Operation.PLAY -> writePlay(event)
            Operation.LOAD_METADATA -> writeMetadata(event)
            Operation.STOP -> writeStop()
            Operation.END -> writeEnd()
            Operation.PLAYHEAD_POSITION -> writePlayheadPosition(event)
            Operation.ID3TAG -> writeId3Tag(event)
            Operation.OPT_OUT -> writeOptOut(event)
            Operation.UPDATE_OTT -> writeUpdateOtt(event)
        }
    }

    private fun writeOptOut(event: NielsenEvent) {
        // Relies on userOptOutClick storing a String under this key.
        val optOutUrl = event.properties["optOutUrl"] as String
        Nielsen.appSdk?.userOptOut(optOutUrl)
    }

    /**
     * Error messages are not supported
     */
    override fun writeMessage(tag: String, message: String, exception: Throwable?, logLevel: LogLevel, formatters: List<Formatter>?) {
        // Always throws, so this writer must only receive events.
        throw UnsupportedOperationException()
    }
}

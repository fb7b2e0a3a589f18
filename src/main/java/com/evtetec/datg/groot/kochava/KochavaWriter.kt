/*
 * Sends Kochava events to the Kochava SDK. Events that are not Kochava events are rejected with an
 * exception. Events that arrive before the tracker has started are reported through Groot's error
 * log and dropped. Deep link events become a deep link tracker event with the URI set, and custom
 * events are sent by name. Plain log messages are not supported.
 */
package com.evtetec.datg.groot.kochava

import android.annotation.SuppressLint
import com.evtetec.datg.groot.Event
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer
import com.kochava.tracker.events.EventType
import com.kochava.tracker.events.Events
import events.TrackerEvent
import tracker.Tracker

/**
 * Groot Writer for Kochava SDK
 */
@SuppressLint("CheckResult")
internal class KochavaWriter : Writer {

    override fun writeEvent(event: Event, formatters: List<Formatter>?) {
        if (event !is KochavaEvent) {
            throw IllegalArgumentException("event must be KochavaMeasurement")
        }

        // This check runs on every write, so events written before the configuration's load has
        // started the tracker are lost rather than queued.
        if(!Tracker.getInstance().isStarted) {
            Groot.error("Kochava SDK is not configured")
            return
        }

        // Write event to Kochava service
        when(event){
            is KochavaDeepLinkEvent -> writeDeeplink(event.deepLinkUri)
            is KochavaCustomEvent -> writeCustomKochavaEvent(event.name)
        }
    }

    private fun writeDeeplink(deeplinkUri: String) {
        TrackerEvent.buildWithEventType(EventType.DEEPLINK).setUri(deeplinkUri).send()
    }

    private fun writeCustomKochavaEvent(eventName: String){
        Events.getInstance().send(eventName)
    }

    override fun writeMessage(
        tag: String,
        message: String,
        exception: Throwable?,
        logLevel: LogLevel,
        formatters: List<Formatter>?
    ) {
        throw UnsupportedOperationException()
    }

}

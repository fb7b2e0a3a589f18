/*
 * Handles uncaught exceptions by logging the message, recording a crash through AppEvent, and then
 * forwarding the thread and exception to the wrapped handler when one was present.
 */
package com.evtetec.datg.groot.telemetry

import com.evtetec.datg.groot.Groot

class TelemetryExceptionHandler(val originalHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    private companion object {
        const val TAG = "TelemetryExceptionHandler"
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable?) {
        Groot.debug(TAG, "handling crash event due to ${throwable?.message}")

        val appEvent = AppEvent()
        appEvent.crash()
        originalHandler?.uncaughtException(thread, throwable)
    }
}

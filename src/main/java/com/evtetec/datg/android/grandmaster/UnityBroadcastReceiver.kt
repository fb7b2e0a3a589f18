/*
 * Receives the app's analytics and finish broadcasts and turns each analytics event's extras into
 * a call on the AnalyticsTracker. The companion keeps at most one receiver registered through
 * register. register first forwards any native crash report left in files storage, then replaces
 * the previous receiver. A FINISH_EVENT broadcast unregisters the receiver and clears that static
 * reference, so the next register starts clean.
 */
package com.evtetec.datg.android.grandmaster

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle

import com.evtetec.datg.groot.Groot

import java.io.File

class UnityBroadcastReceiver(
    private val analyticsTracker: UnityContainer.AnalyticsTracker
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "UnityBroadcastReceiver"
        private const val ERROR_TAG = "UnityBroadcastReceiver game error"

        /**
         * Static across instances so register can unregister the receiver from an earlier session
         * before adding a new one.
         */
        private var lastReceiver: UnityBroadcastReceiver? = null

        const val ANALYTICS_EVENT: String = "com.evtetec.datg.android.disneynow.unity.analytics_event"

        const val ANALYTICS_EVENT_TYPE: String = "type"
        const val ANALYTICS_EVENT_TYPE_GAME_START: String = "start"
        const val ANALYTICS_EVENT_TYPE_INNER_GAME_START: String = "inner_start"
        const val ANALYTICS_EVENT_TYPE_GAME_DURATION: String = "duration"
        const val ANALYTICS_EVENT_TYPE_GAME_EXIT: String = "exit"
        const val ANALYTICS_EVENT_TYPE_GAME_ERROR: String = "error"

        const val ANALYTICS_EVENT_GAME_NAME: String = "name"
        const val ANALYTICS_EVENT_GAME_DURATION: String = "duration"
        const val ANALYTICS_EVENT_GAME_ERROR_MESSAGE: String = "error_message"

        const val ANALYTICS_EVENT_HEARTBEAT_EXCEEDED = "hearbeat_exceeded"

        const val FINISH_EVENT = "com.evtetec.datg.android.disneynow.unity.finish_event"

        private const val CRASH_REPORT_FILENAME = "unitynative.crash"
        /**
         * The report lives in the app's private files directory, e.g.
         * <filesDir>/unitynative.crash.
         */
        fun getCrashReportPath(context: Context): String {
            return "${context.filesDir.absolutePath}/$CRASH_REPORT_FILENAME"
        }

        /**
         * The file is deleted right after reading, whether or not it has content, so each report
         * is returned at most once; a missing or empty file yields the empty string.
         */
        fun getCrashReport(context: Context): String {
            val crashReportPath = getCrashReportPath(context)

            val crashReport = File(crashReportPath)
            if (crashReport.exists()) {
                val crashReportContent = crashReport.readText()
                Groot.debug(TAG, "crash report has been removed from file system: ${crashReport.delete()}")
                if (crashReportContent.isNotEmpty()) {
                    return crashReportContent
                } else {
                    Groot.error(TAG, "$crashReportPath is empty")
                }
            } else {
                Groot.debug(TAG, "$crashReportPath doesn't exist")
            }

            return ""
        }

        fun checkCrashReport(context: Context, analyticsTracker: UnityContainer.AnalyticsTracker) {
            val crashReportContent = getCrashReport(context)
            if (crashReportContent.isNotEmpty()) {
                Groot.debug(TAG, "Send unity crash report:\n$crashReportContent")
                // The report text becomes the Throwable's message, so it reaches the tracker as a
                // game error.
                analyticsTracker.trackGameError(Throwable(crashReportContent))
            }
        }

        fun register(context: Context, analyticsTracker: UnityContainer.AnalyticsTracker) {
            checkCrashReport(context, analyticsTracker)
            if (lastReceiver != null) {
                context.unregisterReceiver(lastReceiver)
            }
            val unityBroadcastReceiver = UnityBroadcastReceiver(analyticsTracker)
            val intentFilter = IntentFilter().apply {
                addAction(ANALYTICS_EVENT)
                addAction(FINISH_EVENT)

            }
            // On Android 13 and later the receiver is registered as not exported, so only this
            // app's broadcasts reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(unityBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(unityBroadcastReceiver, intentFilter)
            }
            lastReceiver = unityBroadcastReceiver
        }
    }

    private fun handleAnalyticsEvent(extras: Bundle?) {
        // A null bundle or a missing type gives a null eventType, which falls to the else branch
        // and is only logged.
        when (val eventType = extras?.getString(ANALYTICS_EVENT_TYPE)) {
            ANALYTICS_EVENT_TYPE_GAME_START -> handleGameStartEvent(extras)
            ANALYTICS_EVENT_TYPE_INNER_GAME_START -> handleInnerGameStartEvent(extras)
            ANALYTICS_EVENT_TYPE_GAME_DURATION -> handleGameDurationEvent(extras)
            ANALYTICS_EVENT_TYPE_GAME_EXIT -> handleGameExitEvent(extras)
            ANALYTICS_EVENT_TYPE_GAME_ERROR -> handleGameErrorEvent(extras)
            else -> Groot.error(TAG, "eventType is unknown = $eventType")
        }
    }

    private fun handleFinishEvent(context: Context?) {
        context?.unregisterReceiver(this)
        // Clearing the static reference keeps register from unregistering this receiver a second
        // time, which would throw.
        lastReceiver = null
    }

    private fun handleGameDurationEvent(extras: Bundle?) {
        val name = extras?.getString(ANALYTICS_EVENT_GAME_NAME)
        // A missing duration key reads as 0 from getInt, and a null bundle also falls back to 0.
        val duration = extras?.getInt(ANALYTICS_EVENT_GAME_DURATION) ?: 0
        analyticsTracker.trackGameDuration(name, duration)
    }

    private fun handleGameErrorEvent(extras: Bundle?) {
        val errorMessage = extras?.getString(ANALYTICS_EVENT_GAME_ERROR_MESSAGE)
        // A missing message still produces a Throwable, with text such as "UnityBroadcastReceiver
        // game error null".
        analyticsTracker.trackGameError(Throwable("$ERROR_TAG $errorMessage"))
    }

    private fun handleGameExitEvent(extras: Bundle?) {
        val name = extras?.getString(ANALYTICS_EVENT_GAME_NAME)
        // When the heartbeat flag or the extras are missing, exceeded is false.
        val exceeded = extras?.getBoolean(ANALYTICS_EVENT_HEARTBEAT_EXCEEDED, false) ?: false
        analyticsTracker.trackGameExit(name, exceeded)
    }

    private fun handleGameStartEvent(extras: Bundle?) {
        val name = extras?.getString(ANALYTICS_EVENT_GAME_NAME)
        analyticsTracker.trackGameStart(name)
    }

    private fun handleInnerGameStartEvent(extras: Bundle?) {
        val name = extras?.getString(ANALYTICS_EVENT_GAME_NAME)
        println("SENDING GAME EVENT TO ANALYTICS TRACKER: $name")
        analyticsTracker.trackInnerGameStart(name)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Only the two actions in register's filter are expected; any other action is logged as an
        // error.
        when (intent?.action) {
            ANALYTICS_EVENT -> handleAnalyticsEvent(intent?.extras)
            FINISH_EVENT -> handleFinishEvent(context)
            else -> Groot.error(TAG, "unknown event received: ${intent?.action}")
        }
    }

}

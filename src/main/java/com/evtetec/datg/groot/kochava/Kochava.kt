/*
 * Starts the shared tracker singleton with the configuration's context and app id. It requests
 * install attribution only when the tracker reports it as not yet retrieved, then picks the debug
 * or error log level from the configuration flag. Each attribution result is wrapped with its raw
 * JSON and attributed flag and handed to the configured listener.
 */
package com.evtetec.datg.groot.kochava

import com.kochava.tracker.log.LogLevel
import tracker.Tracker
import tracker.TrackerApi

internal object Kochava {
    internal fun load(configuration: KochavaConfiguration) {
        val tracker = Tracker.getInstance()
        tracker.start(configuration.context, configuration.appId)

        // Only ask for the install attribution while it has not been retrieved yet
        if (!tracker.getInstallAttribution().isRetrieved()) {
            retrieveInstallAttribution(tracker, configuration)
        }

        if (configuration.enableKochavaSdkDebugLogs) {
            tracker.setLogLevel(LogLevel.DEBUG)
        } else {
            tracker.setLogLevel(LogLevel.ERROR)
        }
    }

    private fun retrieveInstallAttribution(tracker: TrackerApi, configuration: KochavaConfiguration) {
        tracker.retrieveInstallAttribution { resultPayload ->
            configuration.attributionListener.onAttributionReceived(
                KochavaAttributionResponse(
                    resultPayload.getRaw(), resultPayload.isAttributed()
                )
            )
        }
    }
}

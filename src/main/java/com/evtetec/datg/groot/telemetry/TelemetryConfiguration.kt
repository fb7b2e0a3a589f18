package com.evtetec.datg.groot.telemetry

import android.content.Context
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer

/**
 * This class handles configuration of core and/or telemetry logging for the app.
 *
 * @param context - the current Application Context
 * @param url - endpoint for publishing the log events
 * @param environment - environment/release the app is running in
 * @param network - username or url of the current brand or site being dispatched
 * @param fragmentId - does not need to be set
 * @param messageLimit - amount of events to be enqueued before sending (default: 50)
 * @param messageTimeout - timeout in seconds for how long to wait for events to compile
 * @param sessionTimeout - session timeout
 */
class TelemetryConfiguration(
    val context: Context,
    val url: String,
    val environment: Environment,
    val network: String,
    val fragmentId: String? = null,
    val messageLimit: Int = 50,
    val messageTimeout: Long? = null,
    val sessionTimeout: Long? = null
) : GrootConfiguration(LogLevel.TELEMETRY) {

    /**
     * Telemetry events go through a single TelemetryWriter, paired with the TelemetryFormatter
     * below.
     */
    override fun createWriters(): List<Writer> {
        return listOf(TelemetryWriter())
    }

    override fun createFormatters(): List<Formatter> {
        return listOf(TelemetryFormatter())
    }

    /**
     * Loading this configuration starts Telemetry; calling it again replaces the storage and
     * restarts the dispatch chains.
     */
    override fun configure() {
        Telemetry.load(this)
    }
}

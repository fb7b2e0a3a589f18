/*
 * Plugs New Relic into Groot: an extension defines a LogLevel with bit value 0x10000, which both
 * this configuration and NewRelicEvent use, and the configuration supplies one NewRelicWriter, no
 * formatters, and a configure step that loads the agent.
 */
package com.evtetec.datg.groot.newrelic

import android.content.Context

import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer

val LogLevel.Companion.NEW_RELIC: LogLevel
    get() = LogLevel(0x10000)

class NewRelicConfiguration(
    val context: Context,
    val appId: String,
    val profileId: String?
) : GrootConfiguration(logLevel = LogLevel.NEW_RELIC) {

    override fun createWriters(): List<Writer> = listOf(
        NewRelicWriter()
    )

    // Calling configure more than once is harmless because NewRelicAgent.load checks its own
    // loaded flag.
    override fun configure() = NewRelicAgent.load(configuration = this)

    override fun createFormatters(): List<Formatter> = emptyList()
}

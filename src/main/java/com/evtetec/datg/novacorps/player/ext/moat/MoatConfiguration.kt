/*
 * Configuration that loads the Moat SDK when configure runs and routes MOAT-level logging to a
 * single MoatWriter with no formatters.
 */
package com.evtetec.datg.novacorps.player.ext.moat

import android.app.Application
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer

/**
 * [GrootConfiguration] used to load Moat ad verification SDK.
 */
class MoatConfiguration(
        internal val application: Application,
        internal val partnerCode: String,
        internal val loggingEnabled: Boolean
) : GrootConfiguration(LogLevel.MOAT) {

    /**
     * Passes itself to Moat.load, which stores it in Moat.configuration before starting the SDK.
     */
    override fun configure() {
        Moat.load(this)
    }

    override fun createFormatters(): List<Formatter> = emptyList()

    override fun createWriters(): List<Writer> = listOf(MoatWriter())

}

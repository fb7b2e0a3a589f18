package com.evtetec.datg.groot.kochava

import android.content.Context
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer

/**
 * Groot Configuration Instance for Kochava
 *
 * @property[context] [Context] This is your application Context
 * @property[appId] [String] 'com.appName.example'
 * @property[enableKochavaSdkDebugLogs] [Boolean] Enable detailed logging from the Kochava SDK
 * @property[attributionListener] [KochavaAttributionListener] a callback that receives the
 * result data from the first time the kochava SDK recognizes its installation on a device.
 */
@Suppress("unused")
class KochavaConfiguration(
    val context: Context,
    val appId: String,
    val enableKochavaSdkDebugLogs: Boolean,
    val attributionListener: KochavaAttributionListener

) : GrootConfiguration(LogLevel.KOCHAVA) {

    /**
     * No formatters, because KochavaWriter ignores them when sending events.
     */
    override fun createFormatters(): List<Formatter> {
        return listOf()
    }

    /**
     * Every event at the KOCHAVA level goes through this single writer.
     */
    override fun createWriters(): List<Writer> {
        return listOf(KochavaWriter())
    }

    /**
     * Configuring this instance starts the Kochava tracker and may ask for install attribution.
     */
    override fun configure() {
        Kochava.load(this)
    }
}

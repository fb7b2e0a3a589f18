/*
 * Supplies ComScore settings to the Groot logging setup at the COMSCORE level. configure hands
 * them to ComScore.load, and one ComScoreWriter is created with no formatters.
 */
package com.evtetec.datg.groot.comscore

import android.content.Context
import com.evtetec.datg.groot.Formatter
import com.evtetec.datg.groot.GrootConfiguration
import com.evtetec.datg.groot.LogLevel
import com.evtetec.datg.groot.Writer

class ComScoreConfiguration(
    val context: Context,
    val appName: String,
    val publisherId: String,
    val publisherSecret: String,
    val publisher: String,
    val enableComScoreSdkDebugLogs: Boolean,
    val useHttps: Boolean = true,
    val usPrivacy: Boolean? = null,
) :
    GrootConfiguration(LogLevel.COMSCORE) {
    /**
     * ComScore.load reads context, publisherId and usPrivacy from this object.
     */
    override fun configure() {
        ComScore.load(this)
    }

    override fun createWriters(): List<Writer> {
        return listOf(ComScoreWriter())
    }

    override fun createFormatters(): List<Formatter> {
        return emptyList()
    }
}

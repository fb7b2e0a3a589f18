/*
 * For one log level, supplies the formatters and writers that Groot.load installs, plus a
 * configure step that load runs after creating them.
 */
package com.evtetec.datg.groot

import org.json.JSONException

abstract class GrootConfiguration(val logLevel: LogLevel) {

    abstract fun createFormatters(): List<Formatter>

    abstract fun createWriters(): List<Writer>

    @Throws(JSONException::class)
    abstract fun configure()

}

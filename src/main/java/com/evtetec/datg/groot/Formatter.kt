/*
 * Rewrites events and log messages. The three-argument formatMessage ignores the throwable and
 * calls the two-argument form, which throws unless an implementer overrides it.
 */
package com.evtetec.datg.groot

interface Formatter {

    fun formatEvent(event: Event): Event

    fun formatMessage(message: String, logLevel: LogLevel): String = throw UnsupportedOperationException()

    fun formatMessage(message: String, e: Throwable?, logLevel: LogLevel): String {
        return formatMessage(message, logLevel)
    }

}

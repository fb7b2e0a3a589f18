/*
 * Writes log messages and events to the console: each formatter in the list rewrites the message
 * in turn, and the result goes to the selected Method constant with the throwable and level.
 * Events become DEBUG messages tagged with the event name, with their toString text as the
 * message.
 */
package com.evtetec.datg.groot

import android.util.Log

class ConsoleWriter(val method: Method = Method.LOGCAT) : Writer {

    override fun writeMessage(tag: String, message: String, e: Throwable?, logLevel: LogLevel,
                     formatters: List<Formatter>?) {
        var final = message
        // Each formatter receives the previous formatter's output, so list order matters. A null
        // list leaves the message unchanged.
        formatters?.forEach { final = it.formatMessage(final, e, logLevel) }
        method.print(tag, final, e, logLevel)
    }

    override fun writeEvent(event: Event, formatters: List<Formatter>?) {
        writeMessage(event.name, event.toString(), null, LogLevel.DEBUG, formatters)
    }
    
    enum class Method {
        PRINT {
            override fun print(tag: String, message: String, e: Throwable?, logLevel: LogLevel) {
                println("$tag $message")
                // Prints the stack trace as a separate line after the message, and only when a
                // throwable is given.
                e?.let { println(Log.getStackTraceString(it)) }
            }
        },
        LOGCAT {
            override fun print(tag: String, message: String, e: Throwable?, logLevel: LogLevel) {
                when(logLevel) {
                    LogLevel.DEBUG -> {
                    }
                    LogLevel.INFO -> {
                    }
                    LogLevel.WARNING -> {
                    }
                    LogLevel.ERROR -> {
                    }
                }
            }
        };

        abstract fun print(tag: String, message: String, e: Throwable?, logLevel: LogLevel)
    }
    
}

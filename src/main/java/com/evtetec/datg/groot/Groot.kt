/*
 * Logging facade with two paths. Simple messages go through a private logger that is rebuilt
 * whenever formatters, writers or executionMethod are assigned. Events go to eventLogger, which
 * exists only after load runs. Events logged before that wait in pendingEvents and are replayed in
 * their original order when load builds the event logger. Every debug, info, warn and error
 * overload fills in the default tag or a null throwable and then reaches the private log method
 * with its level.
 */
package com.evtetec.datg.groot

import java.util.concurrent.locks.ReentrantLock
import org.json.JSONException

object Groot {

    private const val TAG = "Groot"

    var formatters: Map<LogLevel, List<Formatter>> = emptyMap()
        set(value) {
            field = value
            reloadLogger()
        }
    /**
     * The default key is one combined level: 1 or 2 or 4 or 8 gives bitmask 15, so the map holds a
     * single entry, not four.
     */
    var writers: Map<LogLevel, List<Writer>> = mapOf(LogLevel.DEBUG or LogLevel.INFO or LogLevel.WARNING or LogLevel.ERROR to listOf(ConsoleWriter()))
        set(value) {
            field = value
            reloadLogger()
        }

    var executionMethod: LoggerConfiguration.ExecutionMethod =
        LoggerConfiguration.SynchronousExecution(ReentrantLock())
        set(value) {
            field = value
            reloadLogger()
        }

    /**
     * Built from the initial values of the three properties above, which are initialized earlier
     * in declaration order.
     */
    private var logger = Logger(LoggerConfiguration(formatters, writers, executionMethod))

    var eventLogger: Logger? = null
    internal val pendingEvents: MutableList<Event> = mutableListOf()

    @Throws(JSONException::class)
    fun load(configs: List<GrootConfiguration>, executionMethod: LoggerConfiguration.ExecutionMethod) {
        val formatters: MutableMap<LogLevel, List<Formatter>> = mutableMapOf()
        val writers: MutableMap<LogLevel, List<Writer>> = mutableMapOf()

        // Each config is keyed by its level, so a later config with the same level replaces an
        // earlier one's writers and formatters.
        for (config in configs) {
            writers[config.logLevel] = config.createWriters()
            formatters[config.logLevel] = config.createFormatters()
            // configure runs after that config's writers and formatters are created, and a
            // JSONException from it stops the whole load.
            config.configure()
        }

        eventLogger = Logger(LoggerConfiguration(formatters, writers, executionMethod))
        // Pending events are replayed in arrival order and then cleared, so no event is logged
        // twice.
        pendingEvents.forEach { eventLogger?.log(it) }
        pendingEvents.clear()
    }

    /**
     * Events logged before [load] are kept in a pending list until an event logger exists.
     */
    @JvmStatic
    fun log(event: Event) {
        if (eventLogger != null) {
            eventLogger?.log(event)
        } else {
            // The warning goes through the simple logger, not the event logger.
            warn("Event logger is not configured, adding event to pending list.")
            pendingEvents.add(event)
        }
    }

    // ------------------------------------------------------------------------
    //  Simple Logger
    // ------------------------------------------------------------------------

    @JvmStatic
    fun debug(message: () -> String) {
        // The lambda runs here at once, so building the message is not deferred.
        debug(message())
    }

    @JvmStatic
    fun debug(message: String) {
        // Messages without a tag are tagged "Groot".
        debug(TAG, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) {
        debug(tag, message, null)
    }

    @JvmStatic
    fun debug(message: String, throwable: Throwable) {
        debug(TAG, message, throwable)
    }

    @JvmStatic
    fun debug(tag: String, message: String, e: Throwable?) {
        log(tag, message, e, LogLevel.DEBUG)
    }

    @JvmStatic
    fun info(message: () -> String) {
        info(message())
    }

    @JvmStatic
    fun info(message: String) {
        info(TAG, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) {
        info(tag, message, null)
    }

    @JvmStatic
    fun info(message: String, throwable: Throwable) {
        info(TAG, message, throwable)
    }

    @JvmStatic
    fun info(tag: String, message: String, e: Throwable?) {
        log(tag, message, e, LogLevel.INFO)
    }

    @JvmStatic
    fun warn(message: () -> String) {
        warn(message())
    }

    @JvmStatic
    fun warn(message: String) {
        warn(TAG, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        warn(tag, message, null)
    }

    @JvmStatic
    fun warn(message: String, throwable: Throwable) {
        warn(TAG, message, throwable)
    }

    @JvmStatic
    fun warn(tag: String, message: String, e: Throwable?) {
        log(tag, message, e, LogLevel.WARNING)
    }

    @JvmStatic
    fun error(message: () -> String) {
        error(message())
    }

    @JvmStatic
    fun error(message: String) {
        error(TAG, message)
    }

    @JvmStatic
    fun error(tag: String, message: String) {
        error(tag, message, null)
    }

    @JvmStatic
    fun error(message: String, throwable: Throwable) {
        error(TAG, message, throwable)
    }

    @JvmStatic
    fun error(tag: String, message: String, e: Throwable?) {
        log(tag, message, e, LogLevel.ERROR)
    }

    private fun log(tag: String, message: String, e: Throwable?, logLevel: LogLevel) {
        logger.log(tag, message, e, logLevel)
    }

    /**
     * Uses the current values of all three properties, so every setter change takes effect on the
     * next simple-log call.
     */
    private fun reloadLogger() {
        val loggerConfiguration = LoggerConfiguration(formatters, writers, executionMethod)
        logger = Logger(loggerConfiguration)
    }

}

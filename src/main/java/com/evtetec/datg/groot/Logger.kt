/*
 * Runs each log call through the configured execution method, then passes the message or event to
 * every writer registered for its level, along with that level's formatters. Nothing is scheduled
 * while enabled is false.
 */
package com.evtetec.datg.groot

open class Logger internal constructor(val configuration: LoggerConfiguration) {

  var enabled = true

  private fun execute(function: () -> Unit) {
    if (enabled) {
      configuration.executionMethod.execute(function)
    }
  }

  private fun logEvent(event: Event) {
    if (configuration.writers.contains(event.logLevel)) {
      // The formatters list is null when this level has none, and writers receive that null as is.
      val formatters = configuration.formatters[event.logLevel]
      configuration.writers[event.logLevel]?.forEach {
        it.writeEvent(event, formatters)
      }
    }
  }

  private fun logMessage(tag: String, message: String, e: Throwable?, logLevel: LogLevel) {
    if (configuration.writers.contains(logLevel)) {
      val formatters = configuration.formatters[logLevel]
      configuration.writers[logLevel]?.forEach {
        it.writeMessage(tag = tag, message = message, e = e, formatters = formatters, logLevel = logLevel)
      }
    }
  }

  internal fun log(tag: String, message: String, logLevel: LogLevel) {
    log(tag, message, null, logLevel)
  }

  /**
   * The enabled check happens when log is called, not later when a queued function runs.
   */
  internal fun log(tag: String, message: String, e: Throwable?, logLevel: LogLevel) {
    execute { logMessage(tag, message, e, logLevel) }
  }

  internal fun log(event: Event) {
    execute { logEvent(event) }
  }
}

/*
 * An output target for events and messages. The throwable-taking writeMessage drops the throwable
 * and calls the shorter overload, which throws unless it is overridden.
 */
package com.evtetec.datg.groot

interface Writer {
  fun writeEvent(event: Event, formatters: List<Formatter>?)
  fun writeMessage(tag: String, message: String, logLevel: LogLevel, formatters: List<Formatter>?) {
    throw UnsupportedOperationException()
  }
  fun writeMessage(tag: String, message: String, e: Throwable?, logLevel: LogLevel, formatters: List<Formatter>?) {
    writeMessage(tag, message, logLevel, formatters)
  }
}

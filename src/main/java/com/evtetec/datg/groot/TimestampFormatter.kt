/*
 * Prefixes each message with the current time as year-month-day hours:minutes:seconds.milliseconds
 * followed by a slash. Events pass through unchanged.
 */
package com.evtetec.datg.groot

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TimestampFormatter : Formatter {
  var timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

  override fun formatMessage(message: String, e: Throwable?, logLevel: LogLevel): String {
    return "${timestampFormat.format(Date())}/ $message"
  }

  override fun formatEvent(event: Event): Event {
    return event
  }
}

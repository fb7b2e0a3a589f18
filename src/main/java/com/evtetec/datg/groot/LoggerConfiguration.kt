/*
 * Holds the formatters and writers for each log level, plus the strategy that runs each log call,
 * either on a dispatch queue or under a lock. On construction, both maps are rebuilt so that each
 * key is a single-bit level that gathers the lists of all input levels containing that bit.
 */
package com.evtetec.datg.groot

import java.util.concurrent.locks.Lock

class LoggerConfiguration(formatters: Map<LogLevel, List<Formatter>>,
                          writers: Map<LogLevel, List<Writer>>,
                          val executionMethod: ExecutionMethod) {
  val formatters: Map<LogLevel, List<Formatter>>
  val writers: Map<LogLevel, List<Writer>>

  init {
    this.formatters = formatters.restructureMapValuesPerBitBasedLogLevel()
    this.writers = writers.restructureMapValuesPerBitBasedLogLevel()
  }

  private fun <T> Map<LogLevel, List<T>>.restructureMapValuesPerBitBasedLogLevel(): Map<LogLevel, List<T>> {
    val map = mutableMapOf<LogLevel, List<T>>()

    // Example: an input key with bitmask 0b101 adds its list to the entries for bits 1 and 4. Bits
    // with no matching list get no entry at all.
    for (i in 0..30) {
      val logLevel = 1 shl i
      val list = this.filterKeys { it.bitmask and logLevel > 0 }.values.flatMap { it }

      if (list.isNotEmpty()) {
        map.put(LogLevel(logLevel), list)
      }
    }

    return map
  }

  interface ExecutionMethod {
    fun execute(function: () -> Unit)
  }

  class AsynchronousExecution(private val queue: DispatchQueue) : ExecutionMethod {
    override fun execute(function: () -> Unit) {
      queue.async(function).subscribe({ }, { error -> onError(error) })
    }

    private fun onError(error: Throwable) {
      val errorMessage = "Error on asynchronous log call: $error message: ${error.message}"
      println(errorMessage)
    }
  }

  class SynchronousExecution(private val lock: Lock) : ExecutionMethod {
    override fun execute(function: () -> Unit) {
      lock.lock()
      try {
        function()
      } catch (error: Throwable) {
        val errorMessage = "Error on synchronous log call: $error message: ${error.message}"
        println(errorMessage)
      } finally {
        lock.unlock()
      }
    }
  }
}

/*
 * Times a block by wall-clock milliseconds and logs the elapsed time at debug level.
 */
package com.evtetec.datg.android.starlord.common.extensions

import com.evtetec.datg.groot.Groot

inline fun benchMark(doSomething: () -> Unit, logTag: String = "benchmark", eventName: String = "") {
    val start = System.currentTimeMillis()
    // If the block throws, the log line is skipped.
    doSomething()
    Groot.debug(logTag, "time to run $eventName- ${System.currentTimeMillis() - start} ms")
}

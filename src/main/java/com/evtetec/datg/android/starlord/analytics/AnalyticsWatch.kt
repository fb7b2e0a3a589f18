package com.evtetec.datg.android.starlord.analytics

import com.evtetec.datg.groot.Groot
import java.util.concurrent.TimeUnit

/**
 * A simple stopwatch class for computing analytics track metrics.
 */
class AnalyticsWatch {

    private var startTime: Long = 0
    private var stopTime: Long = 0
    private var isRunning = false

    var positionInMillis: Int = 0

    /**
     * Clears the elapsed time and the playback position, so the next start counts from zero.
     */
    fun reset() {
        startTime = 0
        stopTime = 0
        isRunning = false
        positionInMillis = 0
    }

    /**
     * Subtracting the stored elapsed time lets start after stop resume the count instead of
     * restarting it. For example, with 3000 ms already elapsed and a restart at time T, startTime
     * becomes T-3000.
     */
    fun start() {
        if (isRunning) return
        startTime = System.currentTimeMillis()
        startTime -= stopTime
        isRunning = true
        Groot.debug(TAG, "start $this")
    }

    /**
     * After stop, stopTime holds the total elapsed milliseconds, not a clock time.
     */
    fun stop() {
        if (!isRunning) return
        isRunning = false
        val endTime = System.currentTimeMillis()
        stopTime = endTime - startTime
        Groot.debug(TAG, "stop $this")
    }

    val elapsedMillis: Long get() = if (isRunning) System.currentTimeMillis() - startTime else stopTime
    val elapsedSeconds: Int get() = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis).toInt()

    /**
     * Integer division truncates, so 1999 ms gives 1 second.
     */
    val positionInSeconds: Int get() = positionInMillis / 1000
    override fun toString(): String {
        return "AnalyticsWatch(startTime=$startTime, stopTime=$stopTime, isRunning=$isRunning, elapsedSeconds=$elapsedSeconds, elapsedMillis=$elapsedMillis, positionInSeconds=$positionInSeconds)"
    }

    private companion object {
        const val TAG = "AnalyticsWatch"
    }

}

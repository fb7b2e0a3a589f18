package com.evtetec.datg.groot.telemetry;

/**
 * <p>
 * This class represents a simple stop watch.
 * </p>
 *
 */
public final class StopWatch {

    /**
     * The start time.
     */
    private long startTime = 0;

    /**
     * The stop time.
     */
    private long stopTime = 0;

    /**
     * Whether the stop watch is running or not.
     */
    private boolean isRunning = false;

    /**
     * Starts the stop watch.
     */
    public final void start() {
        // Subtracting the time already measured lets a stopped watch resume. For example, 5000 ms
        // measured, then start at time T gives startTime T-5000, so 2000 ms later the elapsed time
        // is 7000 ms. After reset, stopTime is 0 and timing starts fresh.
        startTime = System.currentTimeMillis() - stopTime;
        isRunning = true;
    }

    /**
     * Resets the stop watch.
     */
    public final void reset() {
        // Zero startTime is the "never started" marker that stop and getElapsedMillis check.
        startTime = 0;
        stopTime = 0;
        isRunning = false;
    }

    /**
     * Stops the stop watch.
     */
    public final void stop() {
        isRunning = false;
        // If the watch was never started, stopTime is left unchanged instead of being set to the
        // whole epoch time.
        if (startTime > 0) {
            // stopTime holds an elapsed duration, not a clock reading.
            stopTime = System.currentTimeMillis() - startTime;
        }
    }

    /**
     * Retrieves the elapsed seconds.
     *
     * @return The elapsed seconds.
     */
    public final int getElapsedSeconds() {
        // Integer division truncates, so 1999 ms counts as 1 second.
        long duration = getElapsedMillis() / 1000;
        // Durations too large for an int are clamped to Integer.MAX_VALUE instead of wrapping
        // around to a negative number.
        return duration <= Integer.MAX_VALUE ? (int) duration : Integer.MAX_VALUE;
    }

    /**
     * Retrieves the elapsed milliseconds.
     *
     * @return The elapsed milliseconds.
     */
    public final long getElapsedMillis() {
        // A watch that has never started reports 0.
        if (startTime > 0) {
            if (isRunning) {
                // While the watch is running, elapsed time is computed live from the clock.
                return (System.currentTimeMillis() - startTime);
            } else {
                // When stopped, the duration frozen by stop() is returned.
                return stopTime;
            }
        }
        return 0;
    }

}

// Stand-in for the Kochava tracker's log levels (not served by any registry).
package com.kochava.tracker.log;

public enum LogLevel {
    DEBUG,
    ERROR
}

// Stand-in for the Kochava tracker's standard event types (not served by any registry).
package com.kochava.tracker.events;

public enum EventType {
    DEEPLINK
}

// Stand-in for the Kochava tracker's custom event sender (not served by any registry): a plain
// stand-in; sending does nothing.
package com.kochava.tracker.events;

public final class Events {

    private static final Events INSTANCE = new Events();

    private Events() {
    }

    public static Events getInstance() {
        return INSTANCE;
    }

    public void send(String eventName) {
    }
}

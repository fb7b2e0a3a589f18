/*
 * Runnable that stops tracking on the event's reactive video tracker, when one is present.
 */
package com.evtetec.datg.novacorps.player.ext.moat;

import com.evtetec.datg.groot.Event;
import com.ixdenor.analytics.mobile.abc.ReactiveVideoTracker;

final class WriteEventTrackerRunnable implements Runnable {


    public final void run() {
        // Casts to MoatEvent, so any other Event type throws ClassCastException when run.
        ReactiveVideoTracker reactiveVideoTracker = ((MoatEvent) this.event).getReactiveVideoTracker();

        if (reactiveVideoTracker != null) {
            reactiveVideoTracker.stopTracking();
        }
    }

    WriteEventTrackerRunnable(Event event) {
        this.event = event;
    }


    final Event event;

}

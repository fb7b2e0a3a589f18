/*
 * Runnable that forwards one ad event to the reactive video tracker held by an event. It does
 * nothing when that tracker is absent.
 */
package com.evtetec.datg.novacorps.player.ext.moat;

import com.evtetec.datg.groot.Event;
import com.ixdenor.analytics.mobile.abc.MoatAdEvent;
import com.ixdenor.analytics.mobile.abc.ReactiveVideoTracker;

final class WriteEventAdEventRunnable implements Runnable {


    public final void run() {
        // The event must be a MoatEvent at run time, or this cast throws ClassCastException.
        ReactiveVideoTracker reactiveVideoTracker = ((MoatEvent) this.event).getReactiveVideoTracker();

        if (reactiveVideoTracker != null) {

            reactiveVideoTracker.dispatchEvent(this.adEvent);
        }
    }

    WriteEventAdEventRunnable(Event event, MoatAdEvent adEvent) {
        this.event = event;
        this.adEvent = adEvent;
    }


    final Event event;
    final MoatAdEvent adEvent;

}

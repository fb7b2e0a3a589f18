/*
 * Runnable that points the event's reactive video tracker at a new ad view. It skips the change
 * when no tracker is present.
 */
package com.evtetec.datg.novacorps.player.ext.moat;

import android.os.Handler;
import android.view.View;

import com.evtetec.datg.groot.Event;
import com.ixdenor.analytics.mobile.abc.ReactiveVideoTracker;

final class WriteEventAdViewRunnable implements Runnable {

    public final void run() {
        // The cast needs the event to be a MoatEvent at run time; any other Event type throws
        // ClassCastException here.
        ReactiveVideoTracker reactiveVideoTracker = ((MoatEvent) this.event).getReactiveVideoTracker();

        if (reactiveVideoTracker != null) {
            reactiveVideoTracker.changeTargetView(this.adView);
        }
    }

    WriteEventAdViewRunnable(View adView, Handler handler, Event event) {
        this.adView = adView;
        this.handler = handler;
        this.event = event;
    }

    final View adView;
    final Handler handler;
    final Event event;
}

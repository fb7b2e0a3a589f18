package com.evtetec.datg.novacorps.player;

import com.evtetec.datg.nebula.config.Guardians;
import com.evtetec.datg.nebula.config.model.ContinuousPlayback;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the "are you still watching" state of a player: once the inactivity timer has run for the
 * configured interval (continuousPlayback.areYouStillWatchingInterval, in hours) without being
 * reset by a user interaction, the player should prompt. The prompt itself closes after
 * areYouStillWatchingAlertDuration milliseconds. Without that configuration no prompt is due.
 */
public class AYSWManager {

    private Disposable inactivityTimer;
    private volatile boolean shouldPromptStillWatching;

    public boolean getShouldPromptStillWatching() {
        return shouldPromptStillWatching;
    }

    /**
     * Starts counting inactivity from now, unless the timer already runs.
     */
    public synchronized void startInactivityTimer() {
        if (inactivityTimer != null && !inactivityTimer.isDisposed()) {
            return;
        }
        shouldPromptStillWatching = false;
        ContinuousPlayback continuousPlayback = Guardians.INSTANCE.getContinuousPlayback();
        long interval = continuousPlayback == null ? 0 : continuousPlayback.getAreYouStillWatchingInterval();
        if (interval <= 0) {
            return;
        }
        inactivityTimer = Completable.timer(interval, TimeUnit.HOURS)
                .subscribe(() -> shouldPromptStillWatching = true);
    }

    /**
     * Stops counting; no prompt is due until the timer is started again.
     */
    public synchronized void stopInactivityTimer() {
        if (inactivityTimer != null) {
            inactivityTimer.dispose();
            inactivityTimer = null;
        }
        shouldPromptStillWatching = false;
    }

    /**
     * A user interaction: a running timer counts again from now.
     */
    public synchronized void resetInactivityTimer() {
        if (inactivityTimer != null) {
            stopInactivityTimer();
            startInactivityTimer();
        }
    }

    /**
     * Completes when an open prompt has waited its configured alert duration.
     */
    public Completable alertTimeout() {
        ContinuousPlayback continuousPlayback = Guardians.INSTANCE.getContinuousPlayback();
        long duration = continuousPlayback == null ? 0 : continuousPlayback.getAreYouStillWatchingAlertDuration();
        return Completable.timer(duration, TimeUnit.MILLISECONDS);
    }
}

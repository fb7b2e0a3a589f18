package com.evtetec.datg.android.concurrencymonitoring;

import com.evtetec.datg.novacorps.player.MediaPlayer;

import io.reactivex.Single;

public interface ConcurrencyMonitoringManager {

    /**
     * Returns a Single wrapping the player rather than the player itself.
     */
    Single<MediaPlayer> decorate(MediaPlayer player);

    boolean getCanOverrideConcurrencyMonitoringMessage();
}

package com.evtetec.datg.android.concurrencymonitoring;

import com.evtetec.datg.novacorps.player.MediaPlayer;

import t4.u_2;

public interface ConcurrencyMonitoringManager {

    /**
     * Returns a u_2 wrapping the player rather than the player itself.
     */
    u_2<MediaPlayer> decorate(MediaPlayer player);

    boolean getCanOverrideConcurrencyMonitoringMessage();
}

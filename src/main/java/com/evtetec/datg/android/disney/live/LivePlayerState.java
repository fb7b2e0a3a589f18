/*
 * Three constants: LANDING, FULLSCREEN_PLAYER and EMBEDED_PLAYER.
 */
package com.evtetec.datg.android.disney.live;

public enum LivePlayerState {
    LANDING, FULLSCREEN_PLAYER, EMBEDED_PLAYER
}

/*
 * Two live player states, LANDING and PLAYER, with ordinals 0 and 1.
 */
package com.evtetec.datg.android.disneynow.live;

public enum LivePlayerState {
    LANDING,
    PLAYER
}

// Stand-in for the Cast framework's MediaStatus (Play services' Cast framework can't be had here):
// the state that the Cast device reports of the media it has: idle, playing, paused or buffering,
// its active tracks, the receiver's custom data (none from the stand-in device) and whether an ad
// plays (never on it).
package com.google.android.gms.cast;

import org.json.JSONObject;

public final class MediaStatus {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;

    private final int playerState;
    private final long[] activeTrackIds;
    private final JSONObject customData;

    public MediaStatus(int playerState, long[] activeTrackIds, JSONObject customData) {
        this.playerState = playerState;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
    }

    public int getPlayerState() {
        return playerState;
    }

    public long[] getActiveTrackIds() {
        return activeTrackIds;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public boolean isPlayingAd() {
        return false;
    }
}

package com.evtetec.datg.android.disney.live;

public final class LivePlayerPresenterKt {
    private static final String TAG = "LivePlayerPresenter";

    /**
     * Title string used by the live player.
     */
    private static final String VIDEO_PLAYER_TITLE = "videoplayer";
}

package com.evtetec.datg.android.starlord.chromecast;

public final class CastManagerKt {
    private static final String TAG = "CastManager";

    /**
     * You can think of TEXT_TRACK as the full list of tracks and the POSITION as index in the list.
     * Index 0 is special text track that lets you turn closed captioning off.
     */
    private static final int CAST_OFF_TEXT_TRACK_POSITION = 0;
    /**
     * Position of the text track list, as distinct from index 0, which turns captions off.
     */
    private static final int TEXT_TRACK = 1;

    /**
     * Player type labels used to tell live from on-demand playback.
     */
    private static final String LIVE_PLAYER = "LIVE";
    private static final String VOD_PlAYER = "VOD";
}

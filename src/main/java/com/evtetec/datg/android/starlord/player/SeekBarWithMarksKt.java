package com.evtetec.datg.android.starlord.player;

public final class SeekBarWithMarksKt {
    /**
     * Full and zero alpha, used to show or hide the seek bar thumb.
     */
    private static final int THUMB_ALPHA_VISIBLE = 255;
    private static final int THUMB_ALPHA_INVISIBLE = 0;
}

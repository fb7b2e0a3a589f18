package com.evtetec.datg.android.starlord.chromecast;

public final class CastOptionsProviderKt {

    /**
     * Indexes of notification actions shown in the compact notification view.
     */
    private static final int SHOW_CASTING_SECOND_FOR_SMALL_NTF = 1;
    private static final int SHOW_PLAYBACK_FIRST_FOR_SMALL_NTF = 0;
}

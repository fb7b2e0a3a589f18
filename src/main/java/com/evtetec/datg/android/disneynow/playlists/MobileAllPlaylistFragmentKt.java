/*
 * Holds only a private static string constant named TAG, with no methods.
 */
package com.evtetec.datg.android.disneynow.playlists;

public final class MobileAllPlaylistFragmentKt {
    private static final String TAG = "MobileAllPlaylistFragment";
}

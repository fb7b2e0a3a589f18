package com.evtetec.datg.android.disney.common.adapter.item;

/**
 * Holds only a private log tag; nothing in this class reads it.
 */
public final class FavoriteAdapterItemKt {
    private static final String TAG = "FavoriteAdapterItem";
}

package com.evtetec.datg.android.starlord.common;

/**
 * Holds only the log tag; the tag is private, so code outside this file cannot use it.
 */
public final class BaseNavigatorKt {
    private static final String TAG = "BASE_NAVIGATOR";
}

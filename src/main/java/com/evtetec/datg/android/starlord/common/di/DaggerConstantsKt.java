/*
 * Holds two string constants that code in this package can use as binding names.
 */
package com.evtetec.datg.android.starlord.common.di;

public final class DaggerConstantsKt {
    public static final String CAST_LIVE_LOADER = "castLiveLoader";
    public static final String CAST_EXPANDED_CHOOSER = "castExpandedChooser";
}

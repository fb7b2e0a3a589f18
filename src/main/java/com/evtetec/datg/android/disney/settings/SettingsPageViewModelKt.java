package com.evtetec.datg.android.disney.settings;

/**
 * Holds constants only; nothing here reads them.
 */
public final class SettingsPageViewModelKt {
    /**
     * Item count at which a gradient applies, per the name.
     */
    private static final int MINIMUM_ITEM_FOR_GRADIENT = 6;
    private static final String TAG = "MorePageViewModel";
}

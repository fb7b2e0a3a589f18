package com.evtetec.datg.android.disney.ott.more.more.ui.viewholder;

public final class SettingsToggleViewHolderKt {

    /**
     * Matches the button view holder's label.
     */
    private static final String PAGE_TITLE = "more";

}

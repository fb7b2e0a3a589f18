package com.evtetec.datg.android.disney.ott.more.more.ui.viewholder;

public final class SettingsButtonViewHolderKt {

    /**
     * Same page label as the toggle view holder; change both together.
     */
    private static final String PAGE_TITLE = "more";

}

package com.evtetec.datg.android.disneynow.common.ui.search;

import com.evtetec.datg.android.starlord.common.ui.search.SuggestionProvider;

/**
 * Defines the suggestion provider for the recent search box.
 */
public final class DisneyNowSuggestionProvider extends SuggestionProvider {

    /** Authority. */
    private static final String AUTHORITY = "com.evtetec.datg.android.disneynow.recentprovider";

    private static final int DATABASE_VERSION = 1;

    /**
     * Takes no arguments, so the authority and database version can only change through these
     * constants.
     */
    public DisneyNowSuggestionProvider() {
        super(AUTHORITY, DATABASE_VERSION);
    }
}

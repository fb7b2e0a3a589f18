package com.evtetec.datg.android.starlord.common.ui;

/**
 * Simple interface to notify a handler that a search has been requested.
 */

public interface SearchHandler {

    /**
     * Receives the raw query string entered by the user.
     */
    void doSearch(String query);
}

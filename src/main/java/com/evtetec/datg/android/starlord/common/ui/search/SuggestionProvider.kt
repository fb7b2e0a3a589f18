/*
 * Sets up the platform recent-search suggestions provider and copies its authority and mode into
 * shared companion fields.
 */
package com.evtetec.datg.android.starlord.common.ui.search

import android.content.SearchRecentSuggestionsProvider

open class SuggestionProvider : SearchRecentSuggestionsProvider {

    companion object {
        var authorityConst: String = ""
        var modeConst: Int = 0
    }

    /**
     * Use of this class MUST be declared in the manifest!
     */
    constructor(authority: String, modeConst: Int) : super() {
        setupSuggestions(authority, modeConst)
        authorityConst = authority
        // Qualified with the class name because the constructor parameter shadows the companion
        // field.
        SuggestionProvider.modeConst = modeConst
    }
}

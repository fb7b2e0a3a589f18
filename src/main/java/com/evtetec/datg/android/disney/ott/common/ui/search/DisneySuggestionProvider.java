/*
 * Passes a fixed authority string and mode 1 to the SuggestionProvider base, which is all this
 * subclass adds.
 */
package com.evtetec.datg.android.disney.ott.common.ui.search;

import com.evtetec.datg.android.starlord.common.ui.search.SuggestionProvider;

public final class DisneySuggestionProvider extends SuggestionProvider {
    public DisneySuggestionProvider() {
        super("com.evtetec.datg.android.disney.ott.recentprovider", 1);
    }
}

/*
 * Returns fixed Android resource identifiers for the TV search screen through the
 * Search.ViewProvider interface. Each getter returns a final field initialized from an R constant,
 * so an instance's values never change. One value is a layout resource and the rest are view IDs.
 * Two of the view IDs come from a different package's R class.
 */
package com.evtetec.datg.android.disney.ott.search;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.search.Search;

public final class TvSearchViewProvider implements Search.ViewProvider {
    /**
     * Layout resource rather than a view ID; callers inflate it instead of looking it up.
     */
    private final int layoutRes = R.layout.fragment_search;
    /**
     * This view ID and the search view's ID below come from another package's R class, not from
     * this package's R.
     */
    private final int progressBarRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.progressLoadingView;
    private final int backgroundRes = R.id.searchBackground;
    private final int searchResultsRes = R.id.searchResultList;
    private final int searchPromptRes = R.id.searchPrompt;
    private final int searchGradientRes = R.id.searchGradientImageView;
    private final int searchViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.searchView;
    private final int searchDownLayoutRes = R.id.searchDownLayout;
    private final int searchSpeechViewRes = R.id.speechView;

    @Override
    public int getBackgroundRes() {
        return backgroundRes;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getProgressBarRes() {
        return progressBarRes;
    }

    @Override
    public int getSearchDownLayoutRes() {
        return searchDownLayoutRes;
    }

    @Override
    public int getSearchGradientRes() {
        return searchGradientRes;
    }

    @Override
    public int getSearchPromptRes() {
        return searchPromptRes;
    }

    @Override
    public int getSearchResultsRes() {
        return searchResultsRes;
    }

    @Override
    public int getSearchSpeechViewRes() {
        return searchSpeechViewRes;
    }

    @Override
    public int getSearchViewRes() {
        return searchViewRes;
    }
}

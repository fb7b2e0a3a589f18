/*
 * Supplies the layout, view id, integer and drawable resource ids that the shared category list
 * screen uses to inflate and find its views for the OTT shows grid. Each getter returns a fixed
 * constant, except the sponsorship layout getter, which returns a field, and the live error layout
 * getter, which defers to the interface's default.
 */
package com.evtetec.datg.android.disney.ott.categorylist;

import com.evtetec.datg.android.disney.categorylist.CategoryList;
import com.evtetec.datg.android.disney.ott.R;

public final class TvCategoryShowsListViewProvider implements CategoryList.ViewProvider{

    // Never assigned, so no sponsorship layout is provided
    private int sponsorshipLayoutRes;

    @Override
    public int getCategoryLayoutRes() {
        return R.layout.fragment_all_shows_tiles;
    }

    @Override
    public int getFilterImageViewRes() {
        return R.id.filterImageView;
    }

    @Override
    public int getSponsorImageViewRes() {
        return R.id.sponsorImageView;
    }

    @Override
    public int getSponsorshipLayoutRes() {
        // Because the field is an int, callers receive 0 here.
        return sponsorshipLayoutRes;
    }

    @Override
    public int getSponsoredByTextRes() {
        return R.id.sponsoredByText;
    }

    @Override
    public int getMessageTextViewRes() {
        return R.id.messageTextView;
    }

    @Override
    public int getTileGroupRecycleViewRes() {
        // This id and the next two come from the watchdc package's R class rather than this
        // package's R, so renaming them there breaks this provider.
        return com.evtetec.datg.videoplatforms.android.watchdc.R.id.showTilesRecyclerView;
    }

    @Override
    public int getErrorTextViewRes() {
        return com.evtetec.datg.videoplatforms.android.watchdc.R.id.errorTextView;
    }

    @Override
    public int getLiveErrorLayoutRes() {
        return CategoryList.ViewProvider.DefaultImpls.getLiveErrorLayoutRes(this);
    }

    @Override
    public int getMinimumTileCountRes() {
        return R.integer.minimum_tile_count;
    }

    @Override
    public int getDisneyNowLogoRes() {
        return R.drawable.disney_now_logo;
    }

    @Override
    public int getProgressLoadingRes() {
        return com.evtetec.datg.videoplatforms.android.watchdc.R.id.pageProgressLoadingView;
    }
}

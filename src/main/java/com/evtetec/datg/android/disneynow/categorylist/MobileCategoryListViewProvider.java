/*
 * Maps each slot that the category list screen's ViewProvider contract asks for to an Android
 * resource ID: a layout, several view IDs, an integer resource and a drawable. All values are set
 * from R constants as fields are initialized, so each getter just returns its field and the object
 * never changes.
 */
package com.evtetec.datg.android.disneynow.categorylist;

import com.evtetec.datg.android.disney.categorylist.CategoryList;
import com.evtetec.datg.android.disneynow.R;

public final class MobileCategoryListViewProvider implements CategoryList.ViewProvider {
    private final int categoryLayoutRes = R.layout.fragment_allpage_list;

    /**
     * Read from a different package's R class, as are the sponsorship layout, error text view and
     * live-error layout IDs below.
     */
    private final int sponsoredByTextRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.sponsoredByText;

    private final int filterImageViewRes = R.id.filterImageView;

    private final int sponsorImageViewRes = R.id.sponsorImageView;

    private final int messageTextViewRes = R.id.messageTextView;

    private final int sponsorshipLayoutRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.sponsorshipLayout;

    private final int tileGroupRecycleViewRes = R.id.tileGroupRecycleView;

    private final int errorTextViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.errorTextView;

    /**
     * Holds 0, the value Android reserves as ID_NULL, so this slot refers to no resource.
     */
    private final int progressLoadingRes = 0;

    /**
     * The ID of an integer resource, not the tile count itself; the number has to be looked up,
     * for example with Resources.getInteger.
     */
    private final int minimumTileCountRes = R.integer.minimum_tile_count;

    private final int disneyNowLogoRes = R.drawable.disney_now_logo;

    /**
     * The live-error slot points at a view named noAccessLayout, so the getter and resource names
     * differ.
     */
    private final int liveErrorLayoutRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.noAccessLayout;

    @Override 
    public int getCategoryLayoutRes() {
        return categoryLayoutRes;
    }

    @Override 
    public int getDisneyNowLogoRes() {
        return disneyNowLogoRes;
    }

    @Override 
    public int getErrorTextViewRes() {
        return errorTextViewRes;
    }

    @Override 
    public int getFilterImageViewRes() {
        return filterImageViewRes;
    }

    @Override 
    public int getLiveErrorLayoutRes() {
        return liveErrorLayoutRes;
    }

    @Override 
    public int getMessageTextViewRes() {
        return messageTextViewRes;
    }

    @Override 
    public int getMinimumTileCountRes() {
        return minimumTileCountRes;
    }

    @Override 
    public int getProgressLoadingRes() {
        return progressLoadingRes;
    }

    @Override 
    public int getSponsorImageViewRes() {
        return sponsorImageViewRes;
    }

    @Override 
    public int getSponsoredByTextRes() {
        return sponsoredByTextRes;
    }

    @Override 
    public int getSponsorshipLayoutRes() {
        return sponsorshipLayoutRes;
    }

    @Override 
    public int getTileGroupRecycleViewRes() {
        return tileGroupRecycleViewRes;
    }
}

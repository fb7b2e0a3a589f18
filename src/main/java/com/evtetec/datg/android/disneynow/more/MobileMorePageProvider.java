/*
 * Supplies the more page's layout and view IDs to shared MorePage code through
 * MorePage.ViewProvider; each getter returns a final field set from an R constant.
 */
package com.evtetec.datg.android.disneynow.more;

import com.evtetec.datg.android.disney.more.MorePage;
import com.evtetec.datg.android.disneynow.R;

public final class MobileMorePageProvider implements MorePage.ViewProvider {
    private final int layoutMorePageRes = R.layout.activity_more;
    private final int moreListRes = R.id.moreList;
    /**
     * The progress and error view IDs come from the watchdc package's R class rather than this
     * app's, so they resolve against that package's resources.
     */
    private final int progressLoadingViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.progressLoadingView;
    private final int morePageBackgroundRes = R.id.morePageBackground;
    private final int errorTextViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.errorTextView;

    @Override
    public int getErrorTextViewRes() {
        return errorTextViewRes;
    }

    @Override
    public int getLayoutMorePageRes() {
        return layoutMorePageRes;
    }

    @Override
    public int getMoreListRes() {
        return moreListRes;
    }

    @Override
    public int getMorePageBackgroundRes() {
        return morePageBackgroundRes;
    }

    @Override
    public int getProgressLoadingViewRes() {
        return progressLoadingViewRes;
    }
}

/*
 * Implements MvpdProvider.ViewProvider by returning fixed int constants, one for each of the
 * background, title, image, text, sign-out and progress-loading elements. It holds no mutable
 * state.
 */
package com.evtetec.datg.android.disney.ott.more.mvpdprovider;

import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProvider;

public final class MvpdProviderViewProvider implements MvpdProvider.ViewProvider {
    private final int providerBackgroundRes = R.id.providerBackground;
    private final int mvpdProviderTitleRes = R.id.mvpdProviderTitle;
    private final int mvpdProviderImageRes = R.id.mvpdProviderImage;
    private final int mvpdProviderTextRes = R.id.mvpdProviderText;
    private final int mvpdProviderSignOutRes = R.id.mvpdProviderSignOut;
    /**
     * Unlike the other five fields, this one reads its constant from another package's R, not from
     * the one imported above.
     */
    private final int progressLoadingViewRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.progressLoadingView;


    /**
     * Each getter returns its field. The values are set when the object is constructed and never
     * change afterward.
     */
    @Override
    public int getProviderBackgroundRes() {
        return this.providerBackgroundRes;
    }

    @Override
    public int getMvpdProviderTitleRes() {
        return this.mvpdProviderTitleRes;
    }

    @Override
    public int getMvpdProviderImageRes() {
        return this.mvpdProviderImageRes;
    }

    @Override
    public int getMvpdProviderTextRes() {
        return this.mvpdProviderTextRes;
    }

    @Override
    public int getMvpdProviderSignOutRes() {
        return this.mvpdProviderSignOutRes;
    }

    @Override
    public int getProgressLoadingViewRes() {
        return this.progressLoadingViewRes;
    }
}

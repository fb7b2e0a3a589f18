/*
 * Maps the parts of the MVPD provider screen to Android view ids for MvpdProvider.ViewProvider, so
 * shared code can find the background, title, image, text, sign-out control and loading indicator
 * in the layout.
 */
package com.evtetec.datg.android.disneynow.more.mvpdprovider;

import com.evtetec.datg.android.disney.mvpdprovider.MvpdProvider;
import com.evtetec.datg.android.disneynow.R;

public final class MvpdProviderViewProvider implements MvpdProvider.ViewProvider {

    @Override
    public int getProviderBackgroundRes() {
        // Each getter returns an R.id view id, not a layout or drawable id, despite the Res
        // suffix.
        return R.id.providerBackground;
    }

    @Override
    public int getMvpdProviderTitleRes() {
        return R.id.mvpdProviderTitle;
    }

    @Override
    public int getMvpdProviderImageRes() {
        return R.id.mvpdProviderImage;
    }

    @Override
    public int getMvpdProviderTextRes() {
        return com.evtetec.datg.videoplatforms.android.watchdc.R.id.mvpdProviderText;
    }

    @Override
    public int getMvpdProviderSignOutRes() {
        return R.id.mvpdProviderSignOut;
    }

    @Override
    public int getProgressLoadingViewRes() {
        return com.evtetec.datg.videoplatforms.android.watchdc.R.id.progressLoadingView;
    }
}

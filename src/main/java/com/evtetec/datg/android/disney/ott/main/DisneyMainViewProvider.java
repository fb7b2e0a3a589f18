/*
 * Holds the Android resource IDs that the main screen uses: the activity layout, the fragment
 * container, the navigation bar, the mini-controller container, the refresh overlay and progress
 * view, and the error header and message views. Values are set in the constructor and only read
 * afterwards, through the DisneyMain.ViewProvider getters.
 */
package com.evtetec.datg.android.disney.ott.main;

import com.evtetec.datg.android.disney.main.DisneyMain;
import com.evtetec.datg.android.disney.ott.R;

public final class DisneyMainViewProvider implements DisneyMain.ViewProvider {


    /**
     * Boxed Integer to match the interface's Integer getter, unlike the plain int IDs below.
     */
    private final Integer navigationBarMVPDLogoImageViewRes;
    private Integer navigationBarSignInTextViewRes;

    /**
     * Assigns the final fields declared further down; Java requires only that each final field is
     * definitely assigned by the end of the constructor, not that it is declared first.
     */
    public DisneyMainViewProvider() {
        layoutRes = R.layout.activity_main;
        // This ID comes from a different package's R class than the other IDs, so it must exist in
        // that package's resources.
        fragmentContentRes = com.evtetec.datg.videoplatforms.android.watchdc.R.id.mainContent;
        navigationBarRes = R.id.navigationBar;
        miniControllerContainer = R.id.miniControllerContainer;
        navigationBarMVPDLogoImageViewRes = R.id.navigationBarMVPDLogoImageView;
        refreshBackgroundRes = R.id.mainRefreshProgressLoadingOverlay;
        refreshProgressAnimationRes = R.id.mainRefreshProgressLoadingView;
        errorHeader = R.id.mainErrorHeader;
        errorMessage = R.id.mainErrorMessage;
    }

    private final int layoutRes;

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    private final int fragmentContentRes;

    @Override
    public int getFragmentContentRes() {
        return fragmentContentRes;
    }

    private final int navigationBarRes;

    @Override
    public int getNavigationBarRes() {
        return navigationBarRes;
    }

    private final int miniControllerContainer;

    @Override
    public int getMiniControllerContainer() {
        return miniControllerContainer;
    }

    @Override
    public Integer getNavigationBarMVPDLogoImageViewRes() {
        return navigationBarMVPDLogoImageViewRes;
    }

    @Override
    public Integer getNavigationBarSignInTextViewRes() {
        return navigationBarSignInTextViewRes;
    }

    private final int refreshBackgroundRes;

    @Override
    public int getRefreshBackgroundRes() {
        return refreshBackgroundRes;
    }

    private final int refreshProgressAnimationRes;

    @Override
    public int getRefreshProgressAnimationRes() {
        return refreshProgressAnimationRes;
    }

    private final int errorHeader;

    @Override
    public int getErrorHeader() { return errorHeader; }

    private final int errorMessage;

    @Override
    public int getErrorMessage() { return errorMessage; }

}

/*
 * Supplies the main screen's layout and view IDs from this app's R class to shared DisneyMain code
 * through the DisneyMain.ViewProvider interface, so each getter returns a fixed resource ID held
 * in a final field.
 */
package com.evtetec.datg.android.disneynow.main;

import com.evtetec.datg.android.disney.main.DisneyMain;
import com.evtetec.datg.android.disneynow.R;

public final class DisneyMainViewProvider implements DisneyMain.ViewProvider {
    /**
     * Each field is set from an R constant when an instance is built, and nothing in the class
     * reassigns it, so every getter returns the same value for the life of the object.
     */
    private final int layoutRes = R.layout.activity_main;
    private final int fragmentContentRes = R.id.mainContent;
    private final int navigationBarRes = R.id.navigationBar;
    private final int miniControllerContainer = R.id.miniControllerContainer;
    /**
     * These two are boxed Integer to match the interface's return type; both are set from R
     * constants here, so this class never returns null for them.
     */
    private final Integer navigationBarMVPDLogoImageViewRes = R.id.navigationBarMVPDLogoImageView;
    private final Integer navigationBarSignInTextViewRes = R.id.navigationBarSignInTextView;
    private final int refreshBackgroundRes = R.id.mainRefreshProgressLoadingOverlay;
    private final int refreshProgressAnimationRes = R.id.mainRefreshProgressLoadingView;
    private final int errorHeader = R.id.mainErrorHeader;
    private final int errorMessage = R.id.mainErrorMessage;

    @Override
    public int getErrorHeader() {
        return errorHeader;
    }

    @Override
    public int getErrorMessage() {
        return errorMessage;
    }

    @Override
    public int getFragmentContentRes() {
        return fragmentContentRes;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public int getMiniControllerContainer() {
        return miniControllerContainer;
    }

    @Override
    public Integer getNavigationBarMVPDLogoImageViewRes() {
        return navigationBarMVPDLogoImageViewRes;
    }

    @Override
    public int getNavigationBarRes() {
        return navigationBarRes;
    }

    @Override
    public Integer getNavigationBarSignInTextViewRes() {
        return navigationBarSignInTextViewRes;
    }

    @Override
    public int getRefreshBackgroundRes() {
        return refreshBackgroundRes;
    }

    @Override
    public int getRefreshProgressAnimationRes() {
        return refreshProgressAnimationRes;
    }
}

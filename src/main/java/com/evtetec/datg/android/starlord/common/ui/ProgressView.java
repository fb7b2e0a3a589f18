package com.evtetec.datg.android.starlord.common.ui;

/**
 * Defines generic view features that support progress features
 */
public interface ProgressView extends PageView {

    void showProgressIndicator();
    void hideProgressIndicator();

    /**
     * Delegates to the page view defaults.
     */
    final class DefaultImpls {
        public static void showGenericErrorDialog(ProgressView view) {
            PageView.DefaultImpls.showGenericErrorDialog(view);
        }

        public static void showNoInternetConnectionError(ProgressView view) {
            PageView.DefaultImpls.showNoInternetConnectionError(view);
        }
    }
}

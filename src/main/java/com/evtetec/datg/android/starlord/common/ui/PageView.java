package com.evtetec.datg.android.starlord.common.ui;

/**
 * Defines generic features of a page view.
 */

public interface PageView {

    void showGenericErrorDialog();
    void showNoInternetConnectionError();

    /**
     * Default no-op implementations of the page view features.
     */
    final class DefaultImpls {
        public static void showGenericErrorDialog(PageView view) {}

        public static void showNoInternetConnectionError(PageView view) {}
    }
}

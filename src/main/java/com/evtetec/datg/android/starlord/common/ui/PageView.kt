package com.evtetec.datg.android.starlord.common.ui

/**
 * Defines generic features of a page view.
 */

interface PageView {

    /**
     * Default no-op implementations of the page view features.
     */
    fun showGenericErrorDialog() {}
    fun showNoInternetConnectionError() {}
}

/*
 * Defines the contract for the provider sign-in page. The view picks one of three headers, shows
 * errors with an optional more-info link and exposes its WebView, while the presenter opens links
 * and handles destroy.
 */
package com.evtetec.datg.android.starlord.signin

import android.webkit.WebView
import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView

interface ProviderSignIn {
    interface View : SignInFlow.View, PageView {
        fun showStandardHeader()
        fun showLiveNotAvailableForSelectedProviderHeader(providerName: String)

        fun showUnsupportedAffiliateHeader()

        fun showErrorDialog(message: String, moreInfoLink: String? = null)

        val webView: WebView
    }

    interface Presenter : SignInFlow.Presenter, PagePresenter {
        fun openMoreInfoLink(url: String, text: String)
        fun destroy()
    }
}

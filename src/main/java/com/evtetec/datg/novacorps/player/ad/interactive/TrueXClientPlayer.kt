/*
 * Extends VPAID callback registration to also subscribe the page's onAdFreePod event under the
 * name AdFreePod, after the base registrations.
 */
package com.evtetec.datg.novacorps.player.ad.interactive

import android.webkit.WebView

internal class TrueXClientPlayer(webView: WebView, javascriptInterface: String)
    : VpaidClientPlayer(webView, javascriptInterface) {

    override fun registerCallbacks() {
        super.registerCallbacks()
        val callback: String = subscribe("onAdFreePod", "AdFreePod")
        executeJavascript(callback)
    }

}

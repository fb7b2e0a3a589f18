/*
 * Loads an ad into an MraidWebView and returns a new MraidClient container for it. An asset
 * matching a web URL is loaded directly; anything else is loaded as inline HTML, prefixed with a
 * mraid.js script tag unless it already mentions mraid.js.
 */
@file:JvmName("WebViewUtils")

package com.evtetec.datg.mraid

import android.util.Patterns

import com.evtetec.datg.nebula.ads.model.Ad

fun MraidWebView.loadAd(ad: Ad): MraidContainer {
    val mraidContainer: MraidContainer = MraidClient(MraidAdImplementation(this))

    if (Patterns.WEB_URL.matcher(ad.assetUrl).matches()) {
        loadUrl(ad.assetUrl!!)
    } else {
        val prefix = if (ad.assetUrl?.contains("mraid.js") == true) "" else "<script src=\"mraid.js\"></script>\n"
        loadDataWithBaseURL("file://", prefix + ad.assetUrl, "text/html", "UTF-8", "file://")
    }

    return mraidContainer
}

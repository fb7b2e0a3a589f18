package com.evtetec.datg.android.disneynow.game.riddle

import android.webkit.WebView

import com.evtetec.datg.android.disney.extensions.getRawTextFile

private const val BASE_URL = "https://app.example"
private const val IFRAME_REPLACEMENT = "{{iframe}}"
private const val HTML_FILE_NAME = "riddle.html"

// Fills the raw HTML template's placeholder with the given asset markup and loads it.
fun WebView.loadRiddleAsset(asset: String) {
    // Every occurrence of the placeholder in the template is replaced with the asset markup,
    // unescaped.
    val htmlData = resources.getRawTextFile(HTML_FILE_NAME).replace(IFRAME_REPLACEMENT, asset)
    // The base URL gives the data an origin for relative links and same-origin rules.
    loadDataWithBaseURL(BASE_URL, htmlData, "text/html", "utf-8", null)
}

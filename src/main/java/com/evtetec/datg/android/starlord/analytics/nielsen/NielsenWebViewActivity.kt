/*
 * Shows a web page in the shared WebViewActivity screen, laid out to fit wide pages, and hands two
 * exact URLs to NielsenMeasurement instead of loading them. The progress bar is made visible when
 * a page starts and hidden when it finishes.
 */
package com.evtetec.datg.android.starlord.analytics.nielsen

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.ui.WebViewActivity
import com.evtetec.datg.groot.nielsen.NielsenMeasurement

class NielsenWebViewActivity : WebViewActivity() {

    companion object {
        /**
         * The url and title are stored under fixed key strings; the title defaults to empty when
         * the caller leaves it out.
         */
        fun newIntent(context: Context, url: String, title: String = ""): Intent {
            return Intent(context, NielsenWebViewActivity::class.java).apply {
                putExtra("com.evtetec.datg.android.starlord.common.ui.ExtraUrl", url)
                putExtra("com.evtetec.datg.android.starlord.common.ui.ExtraTitle", title)
            }
        }

        /**
         * Matched by exact string equality, so any added query, path or trailing slash falls
         * through to normal loading.
         */
        private const val NIELSEN_URL_OPT_OUT = "nielsenappsdk://1"
        private const val NIELSEN_URL_OPT_IN = "nielsenappsdk://0"
    }

    override fun setupWebView() {
        // The base setup runs first, so the settings and client assigned below are applied after
        // it.
        super.setupWebView()
        findViewById<WebView>(R.id.webView).settings.apply {
            // Together these give the page a wide viewport and zoom it out to fit the screen
            // width.
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            // Opt-in/opt-out links are handed to the Nielsen SDK instead of being loaded
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                return when (url) {
                    NIELSEN_URL_OPT_OUT, NIELSEN_URL_OPT_IN -> {
                        // The url is passed through unchanged, so the SDK can tell which of the
                        // two links was clicked; returning true keeps the WebView from navigating
                        // to it.
                        NielsenMeasurement().userOptOutClick(url)
                        true
                    }
                    else -> false
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                findViewById<ProgressBar>(R.id.progressBar).setVisible(false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                findViewById<ProgressBar>(R.id.progressBar).setVisible(true)
            }
        }
    }

}

/*
 * Shows a web page with a toolbar title and a progress bar, taking the URL and title from intent
 * extras that newIntent builds. onCreate sets up the layout, toolbar and web view callbacks,
 * injects the analytics tracker, then loads the URL or reports an error. Back walks the web view
 * history before leaving the screen, and open hooks let subclasses replace the layout, toolbar,
 * web view setup and both exit paths.
 */
package com.evtetec.datg.android.starlord.common.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setUpSupportActionBar
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import javax.inject.Inject

open class WebViewActivity : CommonBaseActivity() {
    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    /**
     * Layout data built with a null argument, sent with every back-click event; nothing in this
     * class reassigns it.
     */
    private var analyticsLayoutData = AnalyticsLayoutData(null)

    override fun onBackPressed() {
        analyticsTracker.trackClick("back", analyticsLayoutData)

        val webView = findViewById<WebView>(R.id.webView)
        // Back steps through page history first, and onLastBackPressed runs only when the web view
        // has no page to go back to.
        if (webView == null) {
            return
        } else if (webView.canGoBack()) {
            webView.goBack()
        } else {
            onLastBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        createContentView()

        val title = intent.extras?.getString(EXTRA_TITLE)
        val url = intent.extras?.getString(EXTRA_URL)

        setupAppBar(title)
        setupWebView()
        // The web view callbacks read analyticsTracker only when they fire, and the load that
        // triggers them comes after this call, so injection still happens before any use.
        inject()

        // A missing extra and whitespace-only text such as "  " both count as invalid, so no page
        // loads and an error is reported instead.
        val isInvalidUrl = url == null || url.isBlank()

        if (isInvalidUrl) {
            analyticsTracker.trackPageError(Throwable("Web View Error: Url is null or blank"))
        } else {
            findViewById<WebView>(R.id.webView).loadUrl(url)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onUpPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    protected open fun setupAppBar(title: String?) {
        setUpSupportActionBar(findViewById(R.id.toolbar))

        findViewById<TextView>(R.id.appBarTitle).text = title
    }

    protected open fun setupWebView() {
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true // make sure JavaScript gets enabled

        webView.settings.builtInZoomControls = true//show zoom controls
        webView.settings.displayZoomControls = false//hide zoom buttons
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                findViewById<ProgressBar>(R.id.progressBar).progress = newProgress
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                e: WebResourceError
            ) {
                super.onReceivedError(view, request, e)

                // This fires per failed request, so errors on any resource are reported, not only
                // those on the main page.
                analyticsTracker.trackPageError(Throwable("Web view error: $e"))
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // Together with onPageStarted below, this hides the bar when a page finishes and
                // shows it again when the next load starts.
                findViewById<ProgressBar>(R.id.progressBar).setVisible(false)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                findViewById<ProgressBar>(R.id.progressBar).setVisible(true)
            }
        }
    }

    protected open fun createContentView() {
        setContentView(R.layout.activity_web_view)
    }

    /**
     * Default exit once history is empty; this hook and onUpPressed both call the platform back
     * handling, which skips this class's own back override.
     */
    protected open fun onLastBackPressed() {
        super.onBackPressed()
    }

    protected open fun onUpPressed() {
        super.onBackPressed()
    }

    private fun inject() {
        getApplicationComponent().plus(WebViewModule()).inject(this)
    }

    companion object {
        const val EXTRA_URL = "com.evtetec.datg.android.starlord.common.ui.ExtraUrl"
        const val EXTRA_TITLE = "com.evtetec.datg.android.starlord.common.ui.ExtraTitle"

        /**
         * The default title leaves the toolbar title blank, while an empty url reaches onCreate
         * and is reported as an error instead of being loaded.
         */
        fun newIntent(context: Context, url: String, title: String = "") =
            Intent(context, WebViewActivity::class.java)
                .apply {
                    putExtra(EXTRA_URL, url)
                    putExtra(EXTRA_TITLE, title)
                }
    }
}

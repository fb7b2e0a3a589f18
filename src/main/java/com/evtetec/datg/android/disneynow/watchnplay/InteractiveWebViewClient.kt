/*
 * Reports a watch-and-play web view's page display and load failures to analytics. A visible page
 * commit records a view event. Resource errors and HTTP errors each record an error event with a
 * code and a fixed label that tells the two apart.
 */
package com.evtetec.datg.android.disneynow.watchnplay

import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker

internal class InteractiveWebViewClient(val analyticsTracker: AnalyticsTracker) : WebViewClient() {
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        analyticsTracker.trackWatchAndPlayWebView()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        super.onReceivedError(view, request, e)
        val errorStatus = when {
            // Error codes are only read on API 23 and up, and older devices or a null error report
            // 0.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                e?.errorCode ?: 0
            }
            else -> 0
        }
        analyticsTracker.trackWatchAndPlayError(errorStatus, "services error")
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, response)
        // Passes the HTTP status, such as 404, or null when no response is given.
        analyticsTracker.trackWatchAndPlayError(response?.statusCode, "sparx error")
    }
}

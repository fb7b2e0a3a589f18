/*
 * Watches a WebView during an MVPD login or logout flow. When a page starts loading the fixed
 * adobepass callback URL, it stops the load and reports the outcome. With the logOut flag set at
 * construction, that outcome is a logout sent to telemetry and logOutSubject; otherwise it is a
 * login success that also requests an authentication token. Load errors on other URLs are mapped
 * to instrumentation codes and sent to telemetry.
 */
package com.evtetec.datg.novacorps.adobepass

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import rx.subjects.PublishSubject

internal class AccessEnablerWebViewClient(private val logOut: Boolean, private val logOutSubject: PublishSubject<Boolean>) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // The match is exact, so the callback URL with a query string or trailing slash is not
        // caught.
        if ("adobepass://android.app" == url) {
            view.stopLoading()
            if (logOut) {
                Telemetry.trackLogout()
                logOutSubject.onNext(true)
            } else {
                Telemetry.trackLoginSuccess()
                // subscribe() with no handlers only starts the token request, and its result is
                // not used here.
                AccessEnablerManager.getAuthenticationToken().subscribe()
            }
            view.clearHistory()
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)

        var instrumentationElement: Element? = Element.ACCESS_ENABLER_LOGOUT
        if (!logOut) {
            instrumentationElement = Element.ACCESS_ENABLER_AUTHN
        }

        val instrumentationErrorCode = when (errorCode) {
            ERROR_BAD_URL -> ErrorCode.BAD_REQUEST
            ERROR_TIMEOUT -> ErrorCode.TIMEOUT
            ERROR_IO, ERROR_CONNECT -> ErrorCode.IO
            else -> ErrorCode.DEFAULT
        }

        // Errors for the callback URL itself are not reported, because onPageStarted stops that
        // load.
        if ("adobepass://android.app" != failingUrl) {
            Telemetry.trackMvpdError(
                    Oops("Error loading $failingUrl, $description",
                            null,
                            Telemetry.COMPONENT,
                            instrumentationElement,
                            instrumentationErrorCode))

        }
    }
}

/*
 * Watches a WebView login or logout page for navigation to an adobepass-scheme URL. When it sees
 * one, it stops the load and clears history. In logout mode it emits true on logOutSubject;
 * otherwise it starts an authentication token fetch. Page load errors are mapped to
 * instrumentation codes and reported through NewRelic, tagged with the logout or authentication
 * element.
 */
package com.evtetec.datg.novacorps.auth

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops

import io.reactivex.subjects.PublishSubject

internal class AccessEnablerWebViewClient(
    private val logOut: Boolean,
    private val logOutSubject: PublishSubject<Boolean>
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {

        when {
            // Any URL starting with "adobepass" matches, including the exact callback URL.
            url == "adobepass://android.app" || url.startsWith("adobepass") -> {
                view.stopLoading()

                if (logOut) {
                    logOutSubject.onNext(true)
                } else {
                    // The fetch is started and its subscription is discarded, so this client never
                    // sees its result.
                    AccessEnablerManager.getAuthenticationToken().subscribe()
                }

                view.clearHistory()
            }
        }
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)

        val element = if (logOut) Element.ACCESS_ENABLER_LOGOUT else Element.ACCESS_ENABLER_AUTHN
        // ERROR_IO and ERROR_CONNECT both map to IO. Codes not listed here fall back to DEFAULT.
        val instrumentationCode = when (errorCode) {
            ERROR_IO, ERROR_CONNECT -> ErrorCode.IO
            ERROR_BAD_URL -> ErrorCode.BAD_REQUEST
            ERROR_TIMEOUT -> ErrorCode.TIMEOUT
            else -> ErrorCode.DEFAULT
        }

        // Errors for the exact callback URL are not reported; other failing URLs, including other
        // adobepass ones, are.
        if (failingUrl != "adobepass://android.app") {
            NewRelic.trackMvpdError(Oops(
                    "Error loading $failingUrl, $description",
                    null,
                    NewRelic.COMPONENT,
                    element,
                    instrumentationCode
            ))
        }
    }
}

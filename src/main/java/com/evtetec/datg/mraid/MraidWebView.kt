package com.evtetec.datg.mraid

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.evtetec.datg.groot.Groot

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

@SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
class MraidWebView : WebView {

    /**
     * Asset path opened for every request whose URL contains mraid.js; changing it swaps the
     * script that is served but not which URLs are intercepted.
     */
    var mraidJsAsset: String = "mraid.js"

    /**
     * A BehaviorSubject, so a late subscriber at once receives the current visibility; it starts
     * from the view's visibility when this field is initialized.
     */
    internal val visibilityObservable: Observable<Int> = BehaviorSubject.createDefault(visibility)
    /**
     * These are PublishSubjects: subscribers see only the events emitted after they subscribe.
     */
    internal val mraidMessageObservable: Observable<String> = PublishSubject.create()
    internal val pageFinishedObservable: Observable<Unit> = PublishSubject.create()
    internal val destroyObservable: Observable<Unit> = PublishSubject.create()

    @Suppress("unused")
    constructor(context: Context) : super(context)

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        with(settings) {
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
        webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                Groot.debug(TAG, "Page finished loading " + url)
                (pageFinishedObservable as? Subject<Unit>)?.onNext(Unit)
            }

            // Serves the bundled MRAID script from the app's assets
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                if (url != null && url.contains("mraid.js")) {
                    val stream = context.assets.open(mraidJsAsset)
                    return WebResourceResponse("text/javascript", "UTF-8", stream)
                }
                return null
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Groot.debug(TAG, "Should override url " + url)

                if (url == null || !url.contains("mraid://")) {
                    return super.shouldOverrideUrlLoading(view, url)
                } else {
                    (mraidMessageObservable as? Subject<String>)?.onNext(url)
                    return true
                }
            }
        }
    }

    override fun destroy() {
        // Subscribers are notified only after the underlying WebView has been destroyed.
        super.destroy()
        (destroyObservable as? Subject<Unit>)?.onNext(Unit)
    }

    // May run from the super constructor, before the subject is initialized
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        (visibilityObservable as? Subject<Int>)?.onNext(visibility)
    }

    companion object {
        private const val TAG = "MraidWebView"
    }
}

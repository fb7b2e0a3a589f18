/*
 * Both sides of an MRAID ad. The annotated methods take calls from the ad's JavaScript, the other
 * methods are for native code, and the observables expose the ad's events as streams.
 */
package com.evtetec.datg.mraid

import android.webkit.JavascriptInterface
import io.reactivex.Observable

interface MraidAd {
    fun close()

    /**
     * Since Android 4.2, a WebView's JavaScript can reach only methods with this annotation, so
     * leaving it out hides the method from the page.
     */
    @JavascriptInterface
    fun error(message: String, action: String)

    val allowOrientationChangeObservable: Observable<Boolean>

    val errorObservable: Observable<String>

    val forceOrientationObservable: Observable<Orientation>

    val openUrlObservable: Observable<String>

    val sizeChangeObservable: Observable<Pair<String, String>>

    val stateChangeObservable: Observable<MraidState>

    val useCustomCloseObservable: Observable<Boolean>

    val viewableChangeObservable: Observable<Boolean>

    @JavascriptInterface
    fun info(message: String)

    fun nativeCallComplete(command: String)

    fun notifyReady()

    @JavascriptInterface
    fun ready()

    fun setIsVisible(visible: Boolean)

    fun setState(mraidState: MraidState)

    @JavascriptInterface
    fun sizeChange(width: String, height: String)

    @JavascriptInterface
    fun stateChange(state: String)

    @JavascriptInterface
    fun viewableChange(viewable: String)
}

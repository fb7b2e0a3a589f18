/*
 * Hosts a VPAID ad creative inside a WebView and bridges it to native code through RxJava
 * subjects. The constructor loads a small HTML page under a base URL built from the ad's domain.
 * When that page finishes loading, initializeAd injects the environment, gets the vpaid object,
 * runs the handshake, wires every VPAID event to a @JavascriptInterface method and calls initAd.
 * Creative callbacks then drive the lifecycle: loaded starts the ad, and stopped tears the page
 * down and emits adCompletedResult. A single timeout latch is shared by all steps:
 * executeWithTimeout arms it, stopTimeout releases it, and if the timer fires first the ad is
 * stopped.
 */
package com.evtetec.datg.novacorps.player.ad

import android.content.pm.ApplicationInfo
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.groot.telemetry.ErrorEvent
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.config.ConfigurationManager

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * Open, with internal open members, so params, adCompletedResult, vpaidSubscriptions and several
 * callbacks can be overridden.
 */
open class VpaidAdHelper(val ad: Ad, val webView: WebView) {

    /**
     * A null asset URL, domain or parameters becomes an empty string; empty params turn into a
     * JavaScript null in creativeDataJavascript.
     */
    private val assetUrl: String = ad.assetUrl ?: ""
    internal val domain: String = ad.domain ?: ""
    internal open val params: String = ad.parameters ?: ""

    /**
     * Emitted by adCompletedObserver once the teardown page in onAdStopped finishes loading.
     */
    internal open var adCompletedResult: AdResult = AdResult.VPAID_COMPLETED
    internal val adCompletedObserver: PublishSubject<AdResult> = PublishSubject.create()
    internal val vpaidAdEventObserver: PublishSubject<VpaidEvent> = PublishSubject.create()
    internal val clickThruUrlObserver = PublishSubject.create<String>()
    internal val internalPositionObserver = PublishSubject.create<Int>()
    /**
     * On each 500 ms tick, this asks the creative for its remaining time, then switches to
     * internalPositionObserver so the value that callback emits flows downstream. share() lets all
     * subscribers use one interval, and polling runs only while something is subscribed.
     */
    internal val positionUpdatedObserver: Observable<Int> = Observable.interval(500, TimeUnit.MILLISECONDS)
            .switchMap {
                updateCurrentPosition()
                internalPositionObserver
            }
            .share()
    /**
     * Derived as adDuration minus the creative's remaining time, in the same units the creative
     * reports.
     */
    internal var adCurrentPosition = 0
    /**
     * Starts from the ad model and is replaced by getAdDuration whenever the creative reports a
     * non-negative number.
     */
    internal var adDuration: Int = ad.duration

    /**
     * Set after the first initializeAd so a repeated finish of the base page does not initialize
     * twice.
     */
    private var initialized = false
    private val configurationTimeout: Long
    internal val defaultTimeout: Long
    /**
     * A count of zero means nothing is pending; executeWithTimeout replaces it with a fresh latch
     * of count one.
     */
    internal var timeout = CountDownLatch(0)

    private var timeoutSubscription: Subscription? = null

    init {
        val fallbackTimeout: Long = 10000 // 10 seconds
        configurationTimeout = ConfigurationManager.videoPlayer?.ads?.timeout ?: fallbackTimeout
        // A missing or zero configured timeout both fall back to 10000 ms, so defaultTimeout is
        // never zero.
        this.defaultTimeout = if (configurationTimeout != 0L) configurationTimeout else fallbackTimeout
        webView.settings?.javaScriptEnabled = true

        // Lets the creative's video play without a tap, matching videoSlotCanAutoPlay in ENV_JS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) webView.settings.mediaPlaybackRequiresUserGesture = false
        // Remote inspection of the page is turned on only for debuggable app builds.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                (webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // Exposes the @JavascriptInterface methods under the name that the subscribe scripts and
        // HANDSHAKE_JS call.
        webView.addJavascriptInterface(this, JS_INTERFACE)

        webView.webViewClient = object : WebViewClient() {
            // Only the base URL is allowed to load; returning true for any other URL keeps the
            // creative from navigating the WebView away.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Groot.debug("VPAID", "Should override url $url")
                return when (url) {
                    fullDomain(domain) -> super.shouldOverrideUrlLoading(view, url)
                    else -> true
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Groot.debug("VPAID", "Page finished loading $url")
                // Initialization runs only for the wrapper page, not for other loads reported by
                // this client.
                if (url == fullDomain(domain)) {
                    if (!initialized) {
                        initializeAd()
                        initialized = true
                    }
                }
            }
        }
        // The base URL gives the page the ad's domain as its origin, while the script tag pulls in
        // the creative from assetUrl.
        webView.loadDataWithBaseURL(fullDomain(domain), html(assetUrl), "text/html", "utf8", null)
    }

    /**
     * Order matters: creativeData and env must exist before INIT_JS reads them, and window.vpaid
     * must be set before the handshake, subscriptions and initAd. Subscribing before initAd
     * ensures AdLoaded is heard, and its stopTimeout releases this timeout.
     */
    internal fun initializeAd() {
        executeJavascript(LOGGING_JS)
        executeJavascript(ENV_JS)
        executeJavascript(creativeDataJavascript(params))
        executeJavascript(GET_VPAID)
        executeJavascript(HANDSHAKE_JS)
        vpaidSubscriptions()
        Groot.debug("VPAID", "InitializeAd")
        executeWithTimeout(stopAd = true, timeoutLength = defaultTimeout) {
            executeJavascript(INIT_JS)
        }
    }

    @Suppress("DEPRECATION")
    internal fun executeJavascript(script: String, resultCallback: ValueCallback<String>? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, resultCallback)
        } else {
            webView.loadUrl("javascript:$script")
        }
    }

    /**
     * Executes the given func. If the timeout latch has not been counted down within timeoutLength
     * milliseconds, stop the ad.
     */
    internal fun executeWithTimeout(stopAd: Boolean, timeoutLength: Long, func: () -> Unit) {
        // The new latch is created before func runs so that any stopTimeout caused by func counts
        // down this latch. Cancelling the previous timer leaves only the latest one live.
        timeout = CountDownLatch(1)
        func()
        timeoutSubscription?.let {
            if (!it.isUnsubscribed) it.unsubscribe()
        }
        timeoutSubscription = Observable.timer(timeoutLength, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // A count above zero means stopTimeout was not called since arming. With
                    // stopAd set, a second round sends stopAd with a 2000 ms limit and stopAd
                    // false, so if AdStopped still does not arrive, onAdStopped tears down
                    // natively. The post moves that work from the io thread to the WebView's
                    // thread.
                    if (timeout.count > 0L) {
                        Groot.warn("VPAID", "VPAID ad timeout occurred, stopping ad.")
                        if (stopAd) {
                            webView.post { executeWithTimeout(false, 2000) { executeJavascript(STOP_AD_JS) } }
                        } else {
                            onAdStopped()
                        }
                    }
                }
    }

    /**
     * Called by onAdLoaded, onAdStarted and onAdStopped; releasing the latch makes a timer that is
     * already firing skip its stop.
     */
    private fun stopTimeout() {
        timeout.countDown()
        timeoutSubscription?.unsubscribe()
    }

    /**
     * Each line routes one VPAID event name to the NativeInterface method of the same role, and
     * parameter lists are forwarded unchanged.
     */
    internal open fun vpaidSubscriptions() {
        executeJavascript(subscribe("onAdLoaded", "AdLoaded"))
        executeJavascript(subscribe("onAdStarted", "AdStarted"))
        executeJavascript(subscribe("onAdStopped", "AdStopped"))
        executeJavascript(subscribe("onAdSkipped", "AdSkipped"))
        executeJavascript(subscribe("onAdSkippableStateChange", "AdSkippableStateChange"))
        executeJavascript(subscribe("onAdSizeChange", "AdSizeChange"))
        executeJavascript(subscribe("onAdLinearChange", "AdLinearChange"))
        executeJavascript(subscribe("onAdDurationChanged", "AdDurationChange"))
        executeJavascript(subscribe("onAdExpandedChange", "AdExpandedChange"))
        executeJavascript(subscribe("onAdVolumeChange", "AdVolumeChange"))
        executeJavascript(subscribe("onAdImpression", "AdImpression"))
        executeJavascript(subscribe("onAdVideoStart", "AdVideoStart"))
        executeJavascript(subscribe("onAdVideoFirstQuartile", "AdVideoFirstQuartile"))
        executeJavascript(subscribe("onAdVideoMidpoint", "AdVideoMidpoint"))
        executeJavascript(subscribe("onAdVideoThirdQuartile", "AdVideoThirdQuartile"))
        executeJavascript(subscribe("onAdVideoComplete", "AdVideoComplete"))
        executeJavascript(subscribe("onAdClickThru", "AdClickThru",
                "url, id, playerHandles"))
        executeJavascript(subscribe("onAdInteraction", "AdInteraction", "interaction"))
        executeJavascript(subscribe("onAdUserAcceptInvitation", "AdUserAcceptInvitation"))
        executeJavascript(subscribe("onAdUserMinimize", "AdUserMinimize"))
        executeJavascript(subscribe("onAdUserClose", "AdUserClose"))
        executeJavascript(subscribe("onAdPaused", "AdPaused"))
        executeJavascript(subscribe("onAdPlaying", "AdPlaying"))
        executeJavascript(subscribe("onAdLog", "AdLog", "message"))
        executeJavascript(subscribe("onAdError", "AdError", "message"))
    }

    /**
     * For example, subscribe("onAdLog", "AdLog", "message") gives
     * vpaid.subscribe(function(message) {NativeInterface.onAdLog(message); }, "AdLog");
     */
    internal fun subscribe(
        nativeFunction: String,
        javascriptFunction: String,
        functionParameter: String = ""): String {
        return "vpaid.subscribe(function($functionParameter) " +
                "{$JS_INTERFACE.$nativeFunction($functionParameter); }, \"$javascriptFunction\");"
    }

    internal fun pause() {
        Groot.debug("VPAID", "Ad Paused")
        executeJavascript(PAUSE_AD_JS)
    }

    internal fun resume() {
        Groot.debug("VPAID", "Ad Resumed")
        executeJavascript(RESUME_AD_JS)
    }

    /**
     * No timeout is armed here; teardown waits for the creative's AdStopped callback.
     */
    internal fun stop() {
        Groot.debug("VPAID", "Ad Stopped")
        executeJavascript(STOP_AD_JS)
    }

    /**
     * Posted because the caller may be the interval's thread or the JS bridge thread. Example:
     * duration 30 and remaining "12.0" give position 18, and remaining 40 gives 0. A negative
     * remaining keeps the old position but still emits, and a non-numeric result such as "null"
     * emits nothing.
     */
    private fun updateCurrentPosition() {
        webView.post {
            executeJavascript(REMAINING_TIME_JS, ValueCallback<String> { time ->
                try {
                    val timeRemaining = time.toDouble().toInt()
                    if (timeRemaining >= 0) {
                        adCurrentPosition = (adDuration - timeRemaining).coerceAtLeast(0)
                    }
                    internalPositionObserver.onNext(adCurrentPosition)
                } catch (e: NumberFormatException) {
                    Groot.debug("VPAID", "AdTimeRemaining value is not a number")
                }
            })
        }
    }

    /**
     * A negative or non-numeric reply leaves adDuration unchanged.
     */
    private fun updateDuration() {
        webView.post {
            executeJavascript(DURATION_JS, ValueCallback<String> {
                try {
                    val duration = it.toDouble().toInt()
                    if (duration >= 0) {
                        adDuration = duration
                    }
                } catch (e: NumberFormatException) {
                    Groot.debug("VPAID", "AdDuration value is not a number")
                }
            })
        }
    }

    /* JavaScript Interface functions */

    @JavascriptInterface
    fun onHandshake(handshakeVersion: String) {
        Groot.debug("VPAID", "Ad Handshake Callback")
        val supportedVersion = VPAID_VERSION.split(".")
        for ((index, versionPartText) in handshakeVersion.split(".").withIndex()) {
            val supportedVersionPart = if (index < supportedVersion.size) supportedVersion[index].toInt() else 0
            val versionPart = versionPartText.toInt()
            if (versionPart > supportedVersionPart) {
                webView.post {
                    executeWithTimeout(stopAd = true, timeoutLength = defaultTimeout) {
                        executeJavascript(STOP_AD_JS)
                    }
                }
            }
            // The first differing part decides which version is higher
            if (versionPart != supportedVersionPart) break
        }
    }

    @JavascriptInterface
    fun onAdLoaded() {
        Groot.debug("VPAID", "Ad Loaded Callback")
        stopTimeout()
        webView.post {
            webView.visibility = View.VISIBLE
            executeWithTimeout(stopAd = true, timeoutLength = defaultTimeout) {
                executeJavascript(START_AD_JS)
            }
        }
        updateDuration()
    }

    @JavascriptInterface
    fun onAdStarted() {
        Groot.debug("VPAID", "Ad Started Callback")
        stopTimeout()
    }

    @JavascriptInterface
    fun onAdStopped() {
        Groot.debug("VPAID", "Ad Stopped Callback")
        stopTimeout()
        webView.post {
            webView.removeJavascriptInterface(JS_INTERFACE)
            webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    webView.webViewClient = WebViewClient()
                    adCompletedObserver.onNext(adCompletedResult)
                }
            }
            webView.loadUrl("about:blank")
            webView.visibility = View.GONE
        }
    }

    @JavascriptInterface
    open fun onAdSkipped() {
        Groot.debug("VPAID", "Ad Skipped Callback")
        vpaidAdEventObserver.onNext(VpaidEvent.SKIP)
        adCompletedResult = AdResult.VPAID_COMPLETED
    }

    @JavascriptInterface
    fun onAdSkippableStateChange() {
        Groot.debug("VPAID", "Ad Skippable State Change Callback")
        webView.post {
            executeJavascript(SKIPPABLE_JS)
        }
    }

    @JavascriptInterface
    fun onAdSizeChange() {
        Groot.debug("VPAID", "Ad Size Change Callback")
    }

    @JavascriptInterface
    fun onAdLinearChange() {
        Groot.debug("VPAID", "Ad Linear Change Callback")
        webView.post {
            executeJavascript(LINEAR_AD_JS)
        }
    }

    @JavascriptInterface
    fun onAdDurationChanged() {
        Groot.debug("VPAID", "Ad Duration Changed Callback")
        updateDuration()
        updateCurrentPosition()
    }

    @JavascriptInterface
    fun onAdExpandedChange() {
        Groot.debug("VPAID", "Ad Expanded Change Callback")
        webView.post {
            executeJavascript(EXPAND_AD_JS)
        }
    }

    @JavascriptInterface
    fun onAdVolumeChange() {
        Groot.debug("VPAID", "Ad Volume Change Callback")
        webView.post {
            executeJavascript(VOLUME_JS)
        }
    }

    @JavascriptInterface
    open fun onAdImpression() {
        Groot.debug("VPAID", "Ad Impression Callback")
        vpaidAdEventObserver.onNext(VpaidEvent.IMPRESSION)
    }

    @JavascriptInterface
    fun onAdVideoStart() {
        Groot.debug("VPAID", "Ad Video Start Callback")
        vpaidAdEventObserver.onNext(VpaidEvent.VIDEO_START)
    }

    @JavascriptInterface
    fun onAdVideoFirstQuartile() {
        Groot.debug("VPAID", "Ad Video First Quartile Callback")
        vpaidAdEventObserver.onNext(VpaidEvent.VIDEO_FIRST_QUARTILE)
    }

    @JavascriptInterface
    fun onAdVideoMidpoint() {
        Groot.debug("VPAID", "Ad Video Midpoint Callback")
        vpaidAdEventObserver.onNext(VpaidEvent.VIDEO_MIDPOINT)
    }

    @JavascriptInterface
    fun onAdVideoThirdQuartile() {
        Groot.debug("VPAID", "Ad Video Third Quartile Callback")
        vpaidAdEventObserver.onNext(VpaidEvent.VIDEO_THIRD_QUARTILE)
    }

    @JavascriptInterface
    fun onAdVideoComplete() {
        Groot.debug("VPAID", "Ad Video Complete Callback")
        vpaidAdEventObserver.onNext(VpaidEvent.VIDEO_COMPLETE)
    }

    @JavascriptInterface
    fun onAdClickThru(url: String?, id: String?, playerHandles: String?) {
        Groot.debug("VPAID", "Ad Click Thru Callback: url: $url id: $id playerHandles: $playerHandles")
        vpaidAdEventObserver.onNext(VpaidEvent.CLICK_THRU)
        if (url != null) {
            clickThruUrlObserver.onNext(url)
        }
    }

    @JavascriptInterface
    open fun onAdInteraction(interaction: String?) {
        Groot.debug("VPAID", "Ad Interaction Callback $interaction")
        vpaidAdEventObserver.onNext(VpaidEvent.INTERACTION)
    }

    @JavascriptInterface
    fun onAdUserAcceptInvitation() {
        Groot.debug("VPAID", "Ad User Accept Invitation Callback")
    }

    @JavascriptInterface
    fun onAdUserMinimize() {
        Groot.debug("VPAID", "Ad User Minimize Callback")
    }

    @JavascriptInterface
    fun onAdUserClose() {
        Groot.debug("VPAID", "Ad User Close Callback")
    }

    @JavascriptInterface
    fun onAdPaused() {
        Groot.debug("VPAID", "Ad Paused Callback")
        vpaidAdEventObserver.onNext(VpaidEvent.PAUSE)
    }

    @JavascriptInterface
    fun onAdPlaying() {
        Groot.debug("VPAID", "Ad Playing Callback")
        vpaidAdEventObserver.onNext(VpaidEvent.RESUME)
    }

    @JavascriptInterface
    fun onAdLog(message: String?) {
        Groot.debug("VPAID", "Ad Log: $message")
    }

    @JavascriptInterface
    fun onAdError(message: String?) {
        Groot.debug("VPAID", "Ad Error Occurred $message")
        val oops = Oops(message, null,
                Component.NOVA_CORPS_PLAYER,
                Element.INTERACTIVE_ADS,
                ErrorCode.DEFAULT)
        ErrorEvent().adError(
                oops.instrumentationCode(),
                oops.message ?: "",
                oops.cause)

        webView.post {
            executeWithTimeout(stopAd = true, timeoutLength = defaultTimeout) {
                executeJavascript(STOP_AD_JS)
            }
        }
    }

    companion object {

        /**
         * Must stay equal to the literal NativeInterface written into HANDSHAKE_JS.
         */
        const val JS_INTERFACE = "NativeInterface"
        const val VPAID_VERSION = "2.0.0"

        const val LOGGING_JS = "window._log = function(s) { console.log(s); }"
        /**
         * The element ids match the container and video elements in html().
         */
        const val ENV_JS = "var env = {" +
                "\"slot\": document.getElementById(\"container\")," +
                "\"videoSlot\": document.getElementById(\"video\")," +
                "\"videoSlotCanAutoPlay\": true}\n"
        const val GET_VPAID = "window.vpaid = window.getVPAIDAd();"
        const val HANDSHAKE_JS = "NativeInterface.onHandshake(vpaid.handshakeVersion(\"$VPAID_VERSION\"));"
        /**
         * Width is the larger screen dimension and height the smaller, so the creative is always
         * told a landscape size.
         */
        const val INIT_JS = "vpaid.initAd(" +
                "Math.max(screen.width, screen.height), Math.min(screen.width, screen.height), " +
                "\"normal\", 512, JSON.stringify(creativeData), env);"
        const val START_AD_JS = "vpaid.startAd();"
        const val STOP_AD_JS = "vpaid.stopAd();"
        const val PAUSE_AD_JS = "vpaid.pauseAd()"
        const val RESUME_AD_JS = "vpaid.resumeAd()"

        const val SKIPPABLE_JS = "vpaid.getAdSkippableState();"
        const val LINEAR_AD_JS = "vpaid.getAdLinear();"
        const val EXPAND_AD_JS = "vpaid.getAdExpanded();"
        const val VOLUME_JS = "vpaid.getAdVolume();"
        const val DURATION_JS = "vpaid.getAdDuration();"
        const val REMAINING_TIME_JS = "vpaid.getAdRemainingTime();"

        internal fun fullDomain(domain: String) = "http://www.$domain/"

        /**
         * Params are inserted as a raw JavaScript expression, and an empty string becomes null.
         */
        internal fun creativeDataJavascript(params: String) =
                "var creativeData = ${if (params.isEmpty()) "null" else params}"

        /**
         * The asset URL is HTML-encoded because it sits inside a quoted src attribute.
         */
        internal fun html(assetUrl: String) =
                "<!DOCTYPE html><html> <head>" +
                        " <script type=\"text/javascript\"src=\"${TextUtils.htmlEncode(assetUrl)}\"> </script>" +
                        "</head><body style=\"margin: 0;\"><div id=\"container\"><video id=\"video\"> </video></div></body></html>"
    }
}

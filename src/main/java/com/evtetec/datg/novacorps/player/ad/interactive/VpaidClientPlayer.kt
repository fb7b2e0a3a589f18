/*
 * Drives a VPAID ad inside an Android WebView by loading an HTML page that pulls in the ad script
 * and then calling methods on the window.vpaid object. loadPage must be subscribed first. That
 * subscription sets up the WebView and loads the page, and when the page finishes it defines
 * vpaid, env and creativeData and subscribes to events before emitting. Every command goes through
 * executeJavascript, which runs evaluateJavascript on the main thread via runOnUi. The property
 * getters wrap that call in a Maybe and turn the string result into a typed Single with a default
 * value. The initialized flag is the state shared across calls, and it keeps the one-time setup
 * from running twice.
 */
package com.evtetec.datg.novacorps.player.ad.interactive

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient

import com.evtetec.datg.groot.Groot

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.util.Locale

import org.json.JSONTokener

/**
 * The class-level suppression covers enabling JavaScript and adding the javascript interface, both
 * of which loadPage does.
 */
@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
internal open class VpaidClientPlayer(
    internal val webView: WebView,
    private val javascriptInterface: String
) : VpaidClient {

  companion object {
    private const val TAG = "VpaidClientPlayer"
    /**
     * The slot and videoSlot lookups use the container and video ids that html() writes into the
     * page, so those ids must stay in step.
     */
    private const val ENV_JS = """var env = {"slot": document.getElementById("container"),"videoSlot": document.getElementById("video"),"videoSlotCanAutoPlay": true}
"""
    /**
     * Every other script constant calls methods on the vpaid global that this line sets. They only
     * work after onPageFinished has run it.
     */
    private const val GET_VPAID = "window.vpaid = window.getVPAIDAd();"
    private const val GET_COMPANIONS = "vpaid.getAdCompanions();"
    private const val COLLAPSE_AD_JS = "vpaid.collapseAd();"
    private const val EXPAND_AD_JS = "vpaid.expandAd();"
    private const val GET_DURATION_JS = "vpaid.getAdDuration();"
    private const val GET_EXPANDED_JS = "vpaid.getAdExpanded();"
    private const val GET_HEIGHT_JS = "vpaid.getAdHeight();"
    private const val GET_ICONS = "vpaid.getAdIcons();"
    private const val GET_LINEAR_JS = "vpaid.getAdLinear();"
    private const val GET_REMAINING_TIME_JS = "vpaid.getAdRemainingTime();"
    private const val GET_SKIPPABLE_STATE_JS = "vpaid.getAdSkippableState();"
    private const val GET_VOLUME_JS = "vpaid.getAdVolume();"
    private const val GET_WIDTH_JS = "vpaid.getAdWidth();"
    private const val PAUSE_AD_JS = "vpaid.pauseAd();"
    private const val RESUME_AD_JS = "vpaid.resumeAd();"
    private const val SKIP_AD_JS = "vpaid.skipAd();"
    private const val START_AD_JS = "vpaid.startAd();"
    private const val STOP_AD_JS = "vpaid.stopAd();"

    /**
     * Escapes backslashes, quotes and line breaks for a double-quoted literal; other whitespace is
     * kept as it is.
     */
    private fun escapeJsonChars(string: String): String {
      return string.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
    }

    /**
     * Backslashes are replaced first; otherwise the backslashes added for quotes and line breaks
     * would be doubled. U+2028 and U+2029 are also escaped because they end a line inside a
     * JavaScript string literal.
     */
    private fun escapeJsString(string: String): String {
      return string.replace("\\", "\\\\")
          .replace("\"", "\\\"")
          .replace("'", "\\'")
          .replace("\n", "\\n")
          .replace("\r", "\\r")
          .replace("\u2028", "\\u2028")
          .replace("\u2029", "\\u2029")
    }

    /**
     * The & is replaced first so the entities added afterwards are not escaped again, for example
     * a&b" becomes a&amp;b&quot;.
     */
    private fun escapeHtmlAttribute(string: String): String {
      return string.replace("&", "&amp;")
          .replace("\"", "&quot;")
          .replace("'", "&#39;")
          .replace("<", "&lt;")
          .replace(">", "&gt;")
    }

    /**
     * For example, {"k":"v"} produces var creativeData = { AdParameters: "{\"k\":\"v\"}"}, and an
     * empty string produces AdParameters: null. The key is unquoted, so the result is a JavaScript
     * object literal rather than strict JSON.
     */
    internal fun creativeDataJavascript(adParameters: String): String {
      val adParam =
          if (adParameters.isEmpty()) "null" else "\"${escapeJsonChars(adParameters)}\""
      val creativeDataJson = "{ AdParameters: ${adParam}}"
      return "var creativeData = $creativeDataJson"
    }

    internal fun fullDomain(domain: String): String {
      return "http://www.$domain/"
    }

    /**
     * The page is just the ad script plus a container div holding a video element. The style hides
     * the video while it has no src and no children.
     */
    internal fun html(assetUrl: String): String {
      return "<!DOCTYPE html><html> " +
              "<head> " +
              "<style> " +
              "video:not([src]):empty { " +
              "display: none; " +
              "} " +
              "</style>" +
              "<script type=\"text/javascript\"" +
              "src=\"${escapeHtmlAttribute(assetUrl)}\"> " +
              "</script>" +
              "</head>" +
              "<body style=\"margin: 0;\" bgcolor=\"black\">" +
              "<div id=\"container\"><video id=\"video\"></video></div>" +
              "</body></html>"
    }
  }

  /**
   * Each read builds a new Single that runs the script only when subscribed. Only the text true,
   * in any case, maps to true; a null result or any other text gives false.
   */
  override var adLinear: Single<Boolean> = Single.just(false)
    get() = executeJavascriptMaybe(GET_LINEAR_JS)
        .map { it.toLowerCase(Locale.ROOT).toBoolean() }
        .toSingle(false)

  /**
   * A null result or non-numeric text falls back to 0.0.
   */
  override var adWidth: Single<Double> = Single.just(0.0)
    get() = executeJavascriptMaybe(GET_WIDTH_JS)
        .map { it.toDoubleOrNull() ?: 0.0 }
        .toSingle(0.0)

  override var adHeight: Single<Double> = Single.just(0.0)
    get() = executeJavascriptMaybe(GET_HEIGHT_JS)
        .map { it.toDoubleOrNull() ?: 0.0 }
        .toSingle(0.0)

  override var adExpanded: Single<Boolean> = Single.just(false)
    get() = executeJavascriptMaybe(GET_EXPANDED_JS)
        .map { it.toLowerCase(Locale.ROOT).toBoolean() }
        .toSingle(false)

  override var adSkippableState: Single<Boolean> = Single.just(false)
    get() = executeJavascriptMaybe(GET_SKIPPABLE_STATE_JS)
        .map { it.toLowerCase(Locale.ROOT).toBoolean() }
        .toSingle(false)

  /**
   * The value is parsed as a double and truncated toward zero, so 12.9 becomes 12. Null or
   * non-numeric text gives 0.
   */
  override var adRemainingTime: Single<Int> = Single.just(0)
    get() = executeJavascriptMaybe(GET_REMAINING_TIME_JS)
        .map { it.toDoubleOrNull()?.toInt() ?: 0 }
        .toSingle(0)

  override var adDuration: Single<Int> = Single.just(0)
    get() = executeJavascriptMaybe(GET_DURATION_JS)
        .map { it.toDoubleOrNull()?.toInt() ?: 0 }
        .toSingle(0)

  override var adVolume: Single<Double> = Single.just(0.0)
    get() = executeJavascriptMaybe(GET_VOLUME_JS)
        .map { it.toDoubleOrNull() ?: 0.0 }
        .toSingle(0.0)

  /**
   * Empty when the ad returns null. The WebView hands back the string JSON-encoded, so it is
   * decoded to its value.
   */
  override var adCompanions: Single<String> = Single.just("")
    get() = executeJavascriptMaybe(GET_COMPANIONS)
        .map { JSONTokener(it).nextValue().toString() }
        .toSingle("")

  override var adIcons: Single<Boolean> = Single.just(false)
    get() = executeJavascriptMaybe(GET_ICONS)
        .map { it.toLowerCase(Locale.ROOT).toBoolean() }
        .toSingle(false)

  // Runs the function on the main thread, posting it there if called from another thread.
  private fun runOnUi(function: () -> Unit) {
    // Calls made on the main thread run at once. Calls from other threads are posted, so they run
    // later in the order they were posted.
    if (Looper.getMainLooper().thread === Thread.currentThread()) {
      function()
    } else {
      Handler(Looper.getMainLooper()).post(function)
    }
  }

  override fun collapseAd() {
    Groot.debug(TAG, "CollapseAd")
    executeJavascript(COLLAPSE_AD_JS)
  }

  override fun expandAd() {
    Groot.debug(TAG, "ExpandAd")
    executeJavascript(EXPAND_AD_JS)
  }

  override fun handshakeVersion(playerVpaidVersion: String) {
    Groot.debug(TAG, "HandshakeVersion")
    // The handshake result goes back through the native interface's onHandshake, because no
    // ValueCallback is passed here.
    executeJavascript("$javascriptInterface.onHandshake(vpaid.handshakeVersion(\"${escapeJsString(playerVpaidVersion)}\"));")
  }

  override fun initAd(
    width: String,
    height: String,
    viewMode: String,
    desiredBitrate: String,
    creativeData: String,
    environmentVars: String
  ) {
    Groot.debug(TAG, "InitAd")
    // width, height, desiredBitrate, creativeData and environmentVars are inserted as raw
    // JavaScript expressions, so the names creativeData and env that page setup defines can be
    // passed directly. Math.max puts the larger side first: width 480 and height 640 give
    // initAd(640, 480, ...).
    executeJavascript(
        "vpaid.initAd(Math.max($width, $height), " +
            "Math.min($width, $height), \"${escapeJsString(viewMode)}\", " +
            "$desiredBitrate, $creativeData, " +
            "$environmentVars);"
    )
  }

  /**
   * This is only set in onPageFinished, so the setup there runs once per instance.
   */
  var initialized: Boolean = false
  override fun loadPage(
    domain: String,
    assetUrl: String,
    parameters: String,
    callback: VpaidCallback?
  ): Observable<Unit> {
    // The subject emits Unit once setup has finished and never completes in this code. The setup
    // work starts on each subscription, so subscribing again reloads the page.
    val pageFinishedSubject = PublishSubject.create<Unit>()
    val player = this
    return pageFinishedSubject.doOnSubscribe {
      runOnUi {
        webView.settings?.javaScriptEnabled = true
        webView.settings?.domStorageEnabled = true
        // The callback is exposed under the javascriptInterface name, which is the object that the
        // subscribe and handshake scripts call.
        callback?.let { webView.addJavascriptInterface(it, javascriptInterface) }
        // This lets the ad's video play without a tap, matching videoSlotCanAutoPlay in ENV_JS.
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = object : WebViewClient() {
          override fun onPageFinished(view: WebView?, url: String?) {
            Groot.debug(TAG, "Page finished loading $url")
            // Only the base page triggers setup. GET_VPAID is queued first because
            // registerCallbacks calls vpaid.subscribe.
            if (url == fullDomain(domain) && !player.initialized) {
              executeJavascript(GET_VPAID)
              executeJavascript(ENV_JS)
              executeJavascript(creativeDataJavascript(parameters))
              registerCallbacks()
              player.initialized = true
              pageFinishedSubject.onNext(Unit)
            }
          }

          override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Groot.debug(TAG, "Should override url $url")
            // Returning true blocks navigation to any URL other than the base, which keeps the
            // WebView on the ad page.
            if (url != fullDomain(domain)) return true
            return super.shouldOverrideUrlLoading(view, url)
          }
        }
        // The base URL becomes the page's address, which is what onPageFinished and
        // shouldOverrideUrlLoading compare against.
        webView.loadDataWithBaseURL(fullDomain(domain), html(assetUrl), "text/html", "utf8", null)
      }
    }
  }

  override fun pauseAd() {
    Groot.debug(TAG, "PauseAd")
    executeJavascript(PAUSE_AD_JS)
  }

  /**
   * Subscribes the native javascript interface to each VPAID event of the ad.
   */
  protected open fun registerCallbacks() {
    // Each event maps to a native method with the same name as the first argument, so the callback
    // object must have methods with those names.
    executeJavascript(subscribe("adLoaded", "AdLoaded"))
    executeJavascript(subscribe("adStarted", "AdStarted"))
    executeJavascript(subscribe("adStopped", "AdStopped"))
    executeJavascript(subscribe("adSkipped", "AdSkipped"))
    executeJavascript(subscribe("adSkippableStateChange", "AdSkippableStateChange"))
    executeJavascript(subscribe("adSizeChange", "AdSizeChange"))
    executeJavascript(subscribe("adLinearChange", "AdLinearChange"))
    executeJavascript(subscribe("adDurationChange", "AdDurationChange"))
    executeJavascript(subscribe("adExpandedChange", "AdExpandedChange"))
    executeJavascript(subscribe("adVolumeChange", "AdVolumeChange"))
    executeJavascript(subscribe("adImpression", "AdImpression"))
    executeJavascript(subscribe("adVideoStart", "AdVideoStart"))
    executeJavascript(subscribe("adVideoFirstQuartile", "AdVideoFirstQuartile"))
    executeJavascript(subscribe("adVideoMidpoint", "AdVideoMidpoint"))
    executeJavascript(subscribe("adVideoThirdQuartile", "AdVideoThirdQuartile"))
    executeJavascript(subscribe("adVideoComplete", "AdVideoComplete"))
    executeJavascript(subscribe("adClickThru", "AdClickThru", "url, id, playerHandles"))
    executeJavascript(subscribe("adInteraction", "AdInteraction", "interaction"))
    executeJavascript(subscribe("adUserAcceptInvitation", "AdUserAcceptInvitation"))
    executeJavascript(subscribe("adUserMinimize", "AdUserMinimize"))
    executeJavascript(subscribe("adUserClose", "AdUserClose"))
    executeJavascript(subscribe("adPaused", "AdPaused"))
    executeJavascript(subscribe("adPlaying", "AdPlaying"))
    executeJavascript(subscribe("adLog", "AdLog", "message"))
    executeJavascript(subscribe("adError", "AdError", "message"))
  }

  override fun resizeAd(width: String, height: String, viewMode: String) {
    Groot.debug(TAG, "ResizeAd with width ${width} height ${height} and viewMode ${viewMode}")
    // Unlike initAd, the sizes are passed as quoted strings.
    executeJavascript(
        "vpaid.resizeAd(\"${escapeJsString(width)}\",\"${escapeJsString(height)}\"," +
            "\"${escapeJsString(viewMode)}\");"
    )
  }

  override fun resumeAd() {
    Groot.debug(TAG, "ResumeAd")
    executeJavascript(RESUME_AD_JS)
  }

  override fun skipAd() {
    Groot.debug(TAG, "SkipAd")
    executeJavascript(SKIP_AD_JS)
  }

  override fun startAd() {
    Groot.debug(TAG, "StartAd")
    // Both steps run in one main-thread block, so the view is already visible when the start
    // script is queued.
    runOnUi {
      webView.visibility = View.VISIBLE
      executeJavascript(START_AD_JS)
    }
  }

  override fun stopAd() {
    Groot.debug(TAG, "StopAd")
    executeJavascript(STOP_AD_JS)
  }

  /**
   * For example, with interface name I, subscribe("adLog", "AdLog", "message") yields
   * vpaid.subscribe(function(message) {I.adLog(message); }, "AdLog");
   */
  protected fun subscribe(nativeFunction: String, javascriptFunction: String, params: String = ""): String =
      "vpaid.subscribe(function($params) {" +
      "${javascriptInterface}.${nativeFunction}($params); }, \"$javascriptFunction\");"

  // Emits the script's result, or completes empty when it evaluates to "null".
  private fun executeJavascriptMaybe(script: String): Maybe<String> {
    // evaluateJavascript hands back the result JSON-encoded, so a JavaScript null arrives as the
    // text null and becomes an empty Maybe. String results keep their quotes.
    return Maybe.create {
      executeJavascript(script, ValueCallback<String> { result ->
        if (result != "null") it.onSuccess(result) else it.onComplete()
      })
    }
  }

  protected fun executeJavascript(
    script: String,
    callback: ValueCallback<String>? = null
  ) {
    runOnUi {
      webView.evaluateJavascript(script, callback)
    }
  }

  override fun forceStopPage() {
    runOnUi {
      // Installing a plain client removes the setup and URL filtering before the page is left.
      webView.webViewClient = object : WebViewClient() {}
      webView.loadUrl("about:blank")
      webView.visibility = View.GONE
    }
  }
}

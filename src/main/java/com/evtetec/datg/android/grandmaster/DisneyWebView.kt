/*
 * Hosts an HTML game in a WebView and bridges it to native code through a JSON message channel.
 * Pages call nativeCall or nativeCallException on the object registered as DisneyJSNativeProvider,
 * passing a JSON string with a msg and a payload. The provider either forwards the message to the
 * host or stores JavaScript callback source under a native event name. The outer view later fires
 * those stored callbacks on lifecycle, page-load and headset events, evaluating each one on the UI
 * thread. The provider's two listener maps are the shared state: persistent listeners stay until
 * removed, and once-listeners are cleared after their first dispatch.
 */
package com.evtetec.datg.android.grandmaster

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.util.Base64
import android.util.DisplayMetrics
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evtetec.datg.groot.Groot
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

@Suppress("SpellCheckingInspection")
class DisneyWebView(
    context: Context,
    private val host: GameEngine.HtmlEngineHost
) : WebView(context) {

    /**
     * Assigned at the end of init, before the interface is registered; callJsListeners reads its
     * listener maps.
     */
    private lateinit var disneyJsNativeProvider: DisneyJsNativeProvider

    init {
        setBackgroundColor(Color.BLACK)

        // JavaScript must be enabled for the bridge to work at all, and autoplay without a user
        // gesture lets the game start media on its own.
        settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowUniversalAccessFromFileURLs = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = false
        }

        // Returning false from both overloads keeps every navigation inside this WebView instead
        // of handing the URL to another app.
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String) = false
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ) = false

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                host.onPageStarted()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                host.onPageFinished()
                // Page-load listeners fire only after the host has been told that the page
                // finished.
                callJsListeners(FORWARD_PAGE_LOAD)
            }
        }

        webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(cm: ConsoleMessage?): Boolean {
                Groot.debug(
                    TAG, "webChromeClient::onConsoleMessage ${cm?.message()}" +
                        " -- From line ${cm?.lineNumber()} of ${cm?.sourceId()}"
                )
                // Returning true marks the console message as handled once it has been logged.
                return true
            }
        }

        disneyJsNativeProvider = DisneyJsNativeProvider(host, this)
        // Pages loaded after this call see the provider as a global object under this name, so it
        // must be registered before loadGame.
        addJavascriptInterface(disneyJsNativeProvider, DISNEY_JS_NATIVE_PROVIDER)
    }

    /**
     * Each stored callback is wrapped as an immediately invoked expression, so a stored
     * "function(){resume()}" runs as "(function(){resume()})()". Persistent listeners are queued
     * first, then once-listeners. An event with no registrations does nothing.
     */
    private fun callJsListeners(nativeEventName: String) {
        disneyJsNativeProvider?.run {
            jsListeners[nativeEventName]
                ?.forEach { callback ->
                    evaluateScript("($callback)()")
                }

            jsListenersOnce[nativeEventName]
                ?.forEach { callback ->
                    evaluateScript("($callback)()")
                }
            // The once-list is emptied only after its scripts have been queued, so each
            // once-callback runs for this occurrence and never again.
            jsListenersOnce[nativeEventName]?.clear()
        }
    }

    fun onDestroy() {
        // Loading is stopped before destroy, so no page work continues on a view that is being
        // torn down.
        stopLoading()
        destroy()
    }

    override fun onPause() {
        // Listeners are notified before super pauses the WebView, so the page can react while it
        // is still active.
        callJsListeners(ON_SUSPENDED)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The WebView is resumed first, so the activation callbacks run in a live page.
        callJsListeners(ON_ACTIVATED)
    }

    /**
     * For example, a name of Ann "A" becomes the literal "Ann \"A\"", so the value cannot end the
     * string early and add script to the call.
     */
    fun sendProfileInformation(
        name: String,
        address: String,
        dob: String,
        gender: String
    ) {
        // Values are passed as quoted and escaped JS string literals
        evaluateScript(
            "onRequestProfile(${JSONObject.quote(name)}, ${JSONObject.quote(address)}, " +
                "${JSONObject.quote(dob)}, ${JSONObject.quote(gender)})"
        )
    }

    /**
     * WebView methods have to be called on the UI thread, while bridge methods run on a background
     * thread, so every evaluation is posted through the host. Script results are discarded.
     */
    private fun evaluateScript(script: String) =
        host.runOnUiThread { evaluateJavascript(script, null) }

    fun headsetConnectionStateChanged(state: Boolean) =
        callJsListeners(
            if (state) ON_HEADPHONES_PLUGGED_IN else ON_HEADPHONES_UNPLUGGED
        )

    fun loadGame(gameUrl: String) {
        loadUrl(gameUrl)
    }

    fun sendOnVideoEnd() {
        evaluateScript(ON_VIDEO_END)
    }

    fun sendOnVideoStart() {
        evaluateScript(ON_VIDEO_START)
    }

    /**
     * The event names below are the keys of the listener maps, so they must match the
     * nativeEventName strings the page sends exactly, in lower case.
     */
    @Suppress("PrivatePropertyName")
    companion object {
        private const val TAG = "DisneyWebView"

        private const val DISNEY_JS_NATIVE_PROVIDER = "DisneyJSNativeProvider"

        // Native events
        private const val FORWARD_PAGE_LOAD = "forwardpageload"
        private const val FORWARD_PAGE_FAIL = "forwardpagefail"
        private const val ON_SUSPENDED = "onsuspended"
        private const val ON_ACTIVATED = "onactivated"
        private const val ON_HEADPHONES_PLUGGED_IN = "onheadphonespluggedin"
        private const val ON_HEADPHONES_UNPLUGGED = "onheadphonesunplugged"
        private const val ON_TEXT_DIALOG_FINISH = "ontextdialogfinish"
        private const val ON_TEXT_DIALOG_CANCEL = "ontextdialogcancel"

        // Scripts
        private const val ON_VIDEO_END = "onVideoEnd()"
        private const val ON_VIDEO_START = "onVideoStart()"

        // Property names
        private const val MESSAGE = "msg"
        private const val PAYLOAD = "payload"
        private const val CALLBACK = "callback"
        private const val NATIVE_EVENT_NAME = "nativeEventName"
        private const val VIDEO_ID = "videoID"
        private const val TYPE = "type"
        private const val WIDTH = "width"
        private const val HEIGHT = "height"
        private const val BLOB = "blob"
        private const val NAME = "name"
        private const val URL = "url"
        private const val SUB_GAME_NAME = "subgameName"
        private const val EVENT_TYPE = "eventType"

        // Messages
        private const val ADD_NATIVE_LISTENER = "addNativeListener"
        private const val ADD_NATIVE_LISTENER_ONCE = "addNativeListenerOnce"
        private const val REMOVE_NATIVE_LISTENER = "removeNativeListener"
        private const val PLAY_VIDEO = "playVideo"
        private const val ADJUST_WEBVIEW_SCALE = "adjustWebViewScale"
        private const val SAVE_IMAGE = "saveImage"
        private const val SEND_GAME_EVENT = "sendGameEvent"
        private const val EXTERNAL_REDIRECT_URL = "externalRedirectUrl"
        private const val REQUEST_PROFILE = "requestProfile"

        private const val NOTIFICATION = "notification"
        private const val NOTIFICATION_MESSAGE = "message"

        private const val GAME_START = "subGame Start"
        private const val EVENT_34 = "event34"
    }

    /**
     * Receives calls from page JavaScript. The webView is nullable, so rescaling and image saving
     * quietly skip the view or resolver work when it is absent.
     */
    @Suppress("PrivatePropertyName", "SpellCheckingInspection")
    class DisneyJsNativeProvider(
        private val host: GameEngine.HtmlEngineHost,
        private val webView: WebView?
    ) {

        /**
         * Captures the image subtype of a data URL: "data:image/jpeg;base64,..." yields "jpeg".
         */
        private val imageTypeRegex = "data:image/(\\w+);base64,".toRegex()
        /**
         * Produces a 14-digit timestamp for fallback file names; the fixed locale keeps the digits
         * ASCII.
         */
        private val imageNameDateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)

        /**
         * Maps each native event name to JavaScript callback source strings. Adding the same
         * callback twice makes it run twice per event.
         */
        val jsListeners = mutableMapOf<String, MutableList<String>>()
        val jsListenersOnce = mutableMapOf<String, MutableList<String>>()

        @SuppressLint("AddJavascriptInterface")
        @JavascriptInterface
        fun nativeCall(data: String?) {
            data?.let {
                try {
                    val json = JSONObject(it)
                    val msg = json.optString(MESSAGE)
                    val payload = json.optJSONObject(PAYLOAD)
                    when (msg) {
                        ADD_NATIVE_LISTENER -> addNativeListener(payload)
                        REMOVE_NATIVE_LISTENER -> removeNativeListener(payload)
                        PLAY_VIDEO -> navigateToVideoPlayer(payload)
                        ADD_NATIVE_LISTENER_ONCE -> addNativeListenerOnce(payload)
                        ADJUST_WEBVIEW_SCALE -> adjustWebViewScale(payload)
                        SAVE_IMAGE -> saveImage(payload)
                        SEND_GAME_EVENT -> sendGameEvent(payload)
                        EXTERNAL_REDIRECT_URL -> openUrlInExternalBrowser(payload)
                        REQUEST_PROFILE -> host.requestProfile()
                        else -> Groot.error(TAG, "nativeCall: unknown msg = $msg")
                    }
                } catch (e: JSONException) {
                    Groot.error(TAG, "nativeCall: $e")
                }
            }
        }

        @SuppressLint("AddJavascriptInterface")
        @JavascriptInterface
        fun nativeCallException(data: String?) {
            data?.let {
                try {
                    JSONObject(it)
                        .optJSONObject(NOTIFICATION)
                        ?.run {
                            optString(TYPE)
                            optJSONObject(PAYLOAD)
                                ?.run {
                                    val message = optString(NOTIFICATION_MESSAGE)
                                    Groot.error(TAG, "DisneyJSException received with data $message", Throwable(message))
                                    host.handleNativeGameError()
                                }
                        }
                } catch (e: JSONException) {
                    Groot.error(TAG, "nativeCallException", e)
                }
            }
        }

        companion object {
            private const val BASE64_MARK = "base64,"
        }

        /**
         * Picks the larger of the width and height ratios so the content covers the display. For a
         * 1920x1080 display and a 1600x720 game, the width ratio is 1.2, but 720*1.2=864 is below
         * 1080, so the scale becomes 1.5, which is sent as 150 percent.
         */
        private fun adjustWebViewScale(payload: JSONObject?) {
            if (payload != null) {
                val webViewWidth = payload.optInt(WIDTH)
                val webViewHeight = payload.optInt(HEIGHT)
                // Missing or non-numeric sizes read as 0 and end in the error branch.
                if (webViewWidth > 0 && webViewHeight > 0) {
                    val displayMetrics = DisplayMetrics()
                    // The host fills the supplied metrics object in place.
                    host.requestDisplayMetrics(displayMetrics)
                    val displayWidth = displayMetrics.widthPixels
                    val displayHeight = displayMetrics.heightPixels
                    var scale: Double = displayWidth / webViewWidth.toDouble()
                    if (webViewHeight * scale < displayHeight) {
                        scale = displayHeight / webViewHeight.toDouble()
                    }
                    val webViewScale = Math.round(scale * 100).toInt()
                    Groot.debug(TAG, "adjustWebViewScale computed scale = $webViewScale")
                    host.runOnUiThread { webView?.setInitialScale(webViewScale) }
                } else {
                    Groot.error(TAG, "adjustWebViewScale: invalid arguments (width = $webViewWidth, height = $webViewHeight)")
                }
            }
        }

        private fun addNativeListener(payload: JSONObject?) {
            Groot.debug(TAG, ADD_NATIVE_LISTENER)
            addNativeListenerTo(jsListeners, payload)
        }

        /**
         * getOrPut creates the list the first time an event name is registered, so no separate
         * setup is needed per event.
         */
        private fun addNativeListenerTo(listeners: MutableMap<String, MutableList<String>>, payload: JSONObject?) {
            payload?.let {
                val nativeEventName = payload.optString(NATIVE_EVENT_NAME)
                val callback = payload.optString(CALLBACK)
                if (nativeEventName != null && callback != null) {
                    listeners.getOrPut(nativeEventName, ::mutableListOf).add(callback)
                } else {
                    Groot.error(TAG, "eventName `$nativeEventName` or callback `$callback` is null")
                }
            }
        }

        private fun addNativeListenerOnce(payload: JSONObject?) {
            Groot.debug(TAG, ADD_NATIVE_LISTENER_ONCE)
            addNativeListenerTo(jsListenersOnce, payload)
        }

        /**
         * Drops every callback for the event from both maps, not a single callback; an unknown
         * name is left as an empty list.
         */
        private fun removeNativeListener(payload: JSONObject?) {
            payload?.let {
                val eventName = payload.optString(NATIVE_EVENT_NAME)
                if (eventName != null) {
                    jsListeners.getOrPut(eventName, ::mutableListOf).clear()
                    jsListenersOnce.getOrPut(eventName, ::mutableListOf).clear()
                } else {
                    Groot.error(TAG, "removeNativeListener: eventName is null")
                }
            }
        }

        private fun navigateToVideoPlayer(payload: JSONObject?) {
            payload?.let {
                val videoId = payload.optString(VIDEO_ID)
                if (videoId != null) {
                    host.loadVideo(videoId)
                }
            }
        }

        /**
         * The blob is a data URL. Its subtype names the file extension, and the text after the
         * base64 marker holds the image bytes.
         */
        private fun saveImage(payload: JSONObject?) {
            payload?.let {
                val blob = payload.optString(BLOB)
                if (blob != null) {
                    val name = payload.optString(NAME)
                    val type = getImageType(blob)
                    saveImageToDisk(composeImageFilename(name, type), extractBase64FromImageBlob(blob))
                } else {
                    Groot.error(TAG, "saveImage: blob is null")
                }
            }
        }

        private fun sendGameEvent(payload: JSONObject?) {
            payload?.let {
                val eventType = payload.optString(EVENT_TYPE)
                val subgameName = payload.optString(SUB_GAME_NAME)
                // Both event types are treated as the start of a subgame; any other value is only
                // logged.
                if (eventType == GAME_START || eventType == EVENT_34) {
                    host.trackSubgameStart(subgameName)
                } else {
                    Groot.error(TAG, "sendGameEvent: unknown eventType = $eventType")
                }
            }
        }

        private fun openUrlInExternalBrowser(payload: JSONObject?) {
            payload?.let {
                val url = payload.optString(URL)
                if (url != null) {
                    host.redirectToExternalUrl(url)
                }
            }
        }

        /**
         * Returns an empty type when the blob has no image data prefix, so the file name ends in a
         * bare dot.
         */
        private fun getImageType(imageData: String) =
            imageTypeRegex.find(imageData)?.groupValues?.get(1) ?: ""

        private fun extractBase64FromImageBlob(imageData: String) =
            imageData.substring(imageData.indexOf(BASE64_MARK) + BASE64_MARK.length)

        /**
         * A name of "badge" with type "png" gives "badge.png"; a null or empty name gives "pic_"
         * plus the timestamp.
         */
        private fun composeImageFilename(name: String?, type: String) =
            if (name.orEmpty().isNotEmpty()) {
                "$name.$type"
            } else {
                val timestamp = imageNameDateFormat.format(Date())
                "pic_$timestamp.$type"
            }

        /**
         * Decodes the image, inserts a MediaStore row, writes the bytes through the returned URI,
         * then notifies the host. When the resolver or URI is null, nothing is written and no
         * error is logged.
         */
        private fun saveImageToDisk(fileName: String, imageBase64: String) {
            val imageData = Base64.decode(imageBase64, Base64.DEFAULT)
            var out: OutputStream?
            val cr: ContentResolver? = webView?.context?.contentResolver
            val content = ContentValues()
            content.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            content.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            val imageUri = cr?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content)
            try {
                out = if (cr != null && imageUri != null) cr.openOutputStream(imageUri) else null
                // use closes the stream even when the write throws, and the IOException is then
                // caught below.
                out?.use {
                    it.write(imageData)
                    it.flush()
                }
                if (imageUri != null) {
                    Groot.debug(TAG, "saveImage: $fileName has been saved to ${imageUri.path}")
                    // The host receives the path part of the content URI, not a file-system path.
                    imageUri.path?.let {
                        host.notifyGalleryAboutNewImage(it)
                    }
                }
            } catch (e: IOException) {
                Groot.error(TAG, "saveImage: file $fileName could not be saved ($e)")
            }
        }
    }

}

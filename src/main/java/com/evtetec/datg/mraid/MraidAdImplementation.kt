package com.evtetec.datg.mraid

import android.annotation.SuppressLint
import android.view.View
import android.webkit.JavascriptInterface
import com.evtetec.datg.drax.configureJavascript
import com.evtetec.datg.drax.executeJavascript
import com.evtetec.datg.groot.Groot
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.functions.Consumer
import java.net.URLDecoder

@SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled")
internal class MraidAdImplementation(private val webView: MraidWebView) : MraidAd {
    /**
     * Holds the view subscriptions, including the visibility one added after page load, so the
     * destroy handler can drop them together.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each observable is backed by a subject that this class casts back to Subject to emit;
     * Behavior ones replay their latest value, starting from the given default, to new
     * subscribers, while Publish ones reach only current subscribers.
     */
    override val sizeChangeObservable: Observable<Pair<String, String>> = PublishSubject.create()
    override val stateChangeObservable: Observable<MraidState> = BehaviorSubject.createDefault(MraidState.LOADING)
    override val viewableChangeObservable: Observable<Boolean> = BehaviorSubject.createDefault(false)
    override val errorObservable: Observable<String> = PublishSubject.create()
    override val useCustomCloseObservable: Observable<Boolean> = BehaviorSubject.createDefault(false)
    override val allowOrientationChangeObservable: Observable<Boolean> = BehaviorSubject.createDefault(false)
    override val forceOrientationObservable: Observable<Orientation> = BehaviorSubject.createDefault(Orientation.NONE)
    override val openUrlObservable: Observable<String> = PublishSubject.create()

    init {
        this.webView.addJavascriptInterface(this, NATIVE_INTERFACE)
        this.webView.configureJavascript()

        compositeDisposable.addAll(
                this.webView.mraidMessageObservable.subscribe(Consumer { handleMraidAction(it) }),
                this.webView.pageFinishedObservable
                        .firstElement()
                        .subscribe(Consumer {
                            // Forward the MRAID events to the native interface
                            addEventListener("info", "info", listOf("info"))
                            // The names list is used both as the JS callback parameters and as the
                            // native call arguments, so it must match the arity of the annotated
                            // method.
                            addEventListener("sizeChange", "sizeChange", listOf("width", "height"))
                            addEventListener("stateChange", "stateChange", listOf("state"))
                            addEventListener("viewableChange", "viewableChange", listOf("isViewable"))
                            addEventListener("ready", "ready", emptyList())
                            addEventListener("error", "error", listOf("message", "action"))

                            // Runs after the listeners are registered so that a resulting
                            // stateChange event can reach the native interface.
                            setState(MraidState.DEFAULT)
                            notifyReady()
                            compositeDisposable.add(
                                    this.webView.visibilityObservable
                                            .distinctUntilChanged()
                                            .subscribe(Consumer {
                                                // Any value other than View.VISIBLE, null included,
                                                // reports the ad as not viewable;
                                                // distinctUntilChanged sends only actual changes to
                                                // the page.
                                                if (it != null && it == View.VISIBLE) {
                                                    setIsVisible(true)
                                                } else {
                                                    setIsVisible(false)
                                                }
                                            })
                            )
                        }),
                this.webView.destroyObservable
                        .subscribe(Consumer {
                            // Disposing here also ends this destroy subscription itself, along
                            // with the message and page-load subscriptions.
                            webView.removeJavascriptInterface(NATIVE_INTERFACE)
                            compositeDisposable.dispose()
                        })
        )
    }

    /**
     * For example, ("sizeChange", "sizeChange", [width, height]) injects
     * mraid.addEventListener('sizeChange', function(width,height) {
     * NativeInterface.sizeChange(width,height); });
     */
    private fun addEventListener(eventName: String, handler: String, names: List<String>) {
        val args = names.joinToString(",")
        webView.executeJavascript(
                "mraid.addEventListener('$eventName', function($args) { NativeInterface.$handler($args); });"
        )
    }

    private fun handleMraidAction(message: String) {
        val (event, parameters) = parseMraid(message)
        Groot.debug(TAG, "Mraid Action $event: $parameters")

        // Change SDK state based on parameters
        parameters["shouldUseCustomClose"]?.let {
            (useCustomCloseObservable as? Subject<Boolean>)?.onNext(it.toBoolean())
        }

        // String.toBoolean yields true only for "true", ignoring case; absent keys and keys with a
        // null value are both skipped.
        parameters["allowOrientationChange"]?.let {
            (allowOrientationChangeObservable as? Subject<Boolean>)?.onNext(it.toBoolean())
        }

        parameters["forceOrientation"]?.let {
            Orientation.fromString(it)?.let {
                (forceOrientationObservable as? Subject<Orientation>)?.onNext(it)
            }
        }

        // Notify specific actions
        when (event.toLowerCase()) {
            "usecustomclose" -> {
                // Do nothing, move on
            }
            "expand" -> {
                setState(MraidState.EXPANDED)
            }
            "setorientationproperties" -> {
                // Do nothing, move on
            }
            "close" -> {
                // The Behavior subject yields the current state at once; only the mapped closed
                // state is sent to the page, and the native subject changes only when the page
                // reports back through stateChange.
                stateChangeObservable.firstElement().subscribe(Consumer {
                    setState(it.closedState())
                })
            }
            "open" -> {
                parameters["url"]?.let {
                    (openUrlObservable as? Subject<String>)?.onNext(it)
                }
            }
            else -> {
                Groot.warn(TAG, "Unknown Mraid action: $event with parameters: $parameters")
            }
        }

        // Sent after every message, unknown actions included, to acknowledge it to the page
        // bridge.
        nativeCallComplete(event)
    }

    private fun parseMraid(message: String): Pair<String, Map<String, String?>> {
        val actionStr = message.removePrefix("mraid://")
        val params = actionStr.split("?")
        val action: String = params[0]
        val keyValue = params.getOrNull(1)?.split("&")
        val parameters = linkedMapOf<String, String?>()

        keyValue?.forEach {
            val index = it.indexOf("=")
            val key = if (index > 0) URLDecoder.decode(it.substring(0, index), "UTF-8") else it
            val value = if (index > 0 && it.length > index + 1) URLDecoder.decode(it.substring(index + 1), "UTF-8") else null
            parameters[key] = value
        }

        return Pair(action, parameters)
    }

    /**
     * JavaScript calls these annotated methods on a WebView background thread, so subscribers
     * receive these emissions there.
     */
    @JavascriptInterface
    override fun error(message: String, action: String) {
        val errorMessage = "Error event for $action: $message"
        Groot.error(TAG, errorMessage)
        (errorObservable as? Subject<String>)?.onNext(errorMessage)
    }

    @JavascriptInterface
    override fun sizeChange(
            width: String,
            height: String
    ) {
        Groot.debug(TAG, "SizeChange event: $width x $height")
        (sizeChangeObservable as? Subject<Pair<String, String>>)?.onNext(Pair(width, height))
    }

    @JavascriptInterface
    override fun stateChange(state: String) {
        Groot.debug(TAG, "StateChange event: $state.")
        MraidState.fromString(state)?.let {
            (stateChangeObservable as? Subject<MraidState>)?.onNext(it)
        }
    }

    @JavascriptInterface
    override fun viewableChange(viewable: String) {
        Groot.debug(TAG, "ViewableChange event: $viewable")
        (viewableChangeObservable as? Subject<Boolean>)?.onNext(viewable.toBoolean())
    }

    override fun close() {
        webView.executeJavascript("mraid.close();")
    }

    @JavascriptInterface
    override fun info(info: String) {
        Groot.info(TAG, "Info event: $info")
    }

    override fun nativeCallComplete(action: String) {
        webView.executeJavascript("mraidbridge.nativeCallComplete(\"$action\");")
    }

    override fun notifyReady() {
        webView.executeJavascript("mraidbridge.notifyReadyEvent();")
    }

    @JavascriptInterface
    override fun ready() {
        Groot.debug(TAG, "Ready event fired.")
    }

    override fun setIsVisible(visible: Boolean) {
        webView.executeJavascript("mraidbridge.setIsViewable(${visible.toString().toLowerCase()});")
    }

    override fun setState(mraidState: MraidState) {
        // The mraidValue is inserted unquoted, so the page evaluates it as an expression such as
        // mraid.STATES.DEFAULT.
        webView.executeJavascript("mraidbridge.setState(${mraidState.mraidValue});")
    }

    companion object {
        /**
         * Must match the NativeInterface name used in the injected listener script.
         */
        private const val NATIVE_INTERFACE: String = "NativeInterface"

        private const val TAG: String = "MraidAdImplementation"
    }
}

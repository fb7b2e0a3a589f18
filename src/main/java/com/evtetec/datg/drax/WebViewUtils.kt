/*
 * Runs JavaScript in a WebView from any thread by moving the evaluateJavascript call onto the main
 * looper, and offers an Rx Maybe that ends with the script's result string.
 */
@file:JvmName("WebViewUtils")

package com.evtetec.datg.drax

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import io.reactivex.Maybe

@SuppressLint("SetJavaScriptEnabled")
fun WebView.configureJavascript() {
    settings.javaScriptEnabled = true
    settings.mediaPlaybackRequiresUserGesture = false
}

private fun runOnUi(function: () -> Unit) {
    when {
        // Runs inline when already on the main thread; otherwise it posts to the main queue, so
        // the script runs later and this call returns at once.
        Looper.getMainLooper().thread == Thread.currentThread() -> function()
        else -> Handler(Looper.getMainLooper()).post(function)
    }
}

fun WebView.executeJavascript(script: String, resultCallback: ValueCallback<String>? = null) =
        runOnUi {
            evaluateJavascript(script, resultCallback)
        }

// A script without a result reports the string "null", which completes the Maybe empty.
fun WebView.executeJavascriptMaybe(script: String): Maybe<String> =
        Maybe.create { emitter ->
            executeJavascript(script, ValueCallback {
                if(it != "null")
                    emitter.onSuccess(it)
                else emitter.onComplete()
            })
        }

/*
 * Hosts a JavaScript-enabled web page that follows video playback. initView installs an analytics
 * client and loads the page, and initListeners pushes each non-ad playback position into it
 * through setVODCurrentTime. The subscription lives in compositeDisposable, and disposing it stops
 * the updates.
 */
package com.evtetec.datg.android.disneynow.watchnplay

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.comscore.util.log.Logger
import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.dtci.adnroid.dnow.core.extensions.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("SetJavaScriptEnabled")
class InteractiveWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    val compositeDisposable = CompositeDisposable()

    fun initListeners(mediaPlayer: MediaPlayer) {
        // Emissions move to the main thread because WebView script calls must run on the UI
        // thread.
        mediaPlayer.positionUpdatedObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Positions emitted during ads are dropped, so the page only sees content
                    // time.
                    if (!mediaPlayer.isInAd()) {
                        updateTimeFrame(it)
                    }
                }
                .addTo(compositeDisposable)
    }

    fun initView(analyticsTracker: AnalyticsTracker, url: String?) {
        val urlFormatted = String.format(context.getString(R.string.watchnplay_url), url)
        webViewClient = InteractiveWebViewClient(analyticsTracker)
        settings.javaScriptEnabled = true
        loadUrl(urlFormatted)
    }

    private fun updateTimeFrame(seconds: Int) {
        // A position of 42 builds setVODCurrentTime(42).
        val script = String.format("setVODCurrentTime(%d)", seconds)
        evaluateJavascript(script) { Logger.log.d(String.format("script: %s", "setVODCurrentTime(%d)"), String.format("setVODCurrentTime(%d)", seconds)) }
    }
}

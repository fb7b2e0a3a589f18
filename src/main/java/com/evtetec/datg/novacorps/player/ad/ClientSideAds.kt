/*
 * Adds client-side preparation taking two Walkman players, a surface and an optional web view,
 * plus a default lookup that matches positions near a break's start.
 */
package com.evtetec.datg.novacorps.player.ad

import android.view.SurfaceHolder
import android.webkit.WebView
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.walkman.Walkman

interface ClientSideAds: Ads, AdControls {
    fun prepare(mediaPlayer: MediaPlayer, walkman: Walkman, adWalkman: Walkman, surfaceHolder: SurfaceHolder, webView: WebView?, adBreaks: List<AdBreak>?, originalEndUrl: String)
    fun startAdBreakAtPosition(position: Int)

    override fun getAdBreakForPosition(position: Int): AdBreak? {
        val adBreaks = getAdBreaks()
        var adBreak: AdBreak? = null
        // A break matches when the position lies within 200 of its start
        for ( breakPosition in adBreaks) {
            // Long math keeps start ± 200 from wrapping near Int limits; start 10000 matches
            // positions 9800 through 10200 inclusive.
            if (breakPosition.start.toLong() - 200L <= position.toLong() && breakPosition.start.toLong() + 200L >= position.toLong()) {
                adBreak = breakPosition
                break
            }
        }
        // First match in list order, or null.
        return adBreak
    }
}

package com.evtetec.datg.novacorps.player.ad

import android.webkit.WebView
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.walkman.Walkman
import io.reactivex.Observable
import org.json.JSONException

/**
 * Server-side ads are stitched into the content stream, so break bounds depend on interactive ad
 * timing.
 */
interface ServerSideAds: Ads, AdControls, InteractiveAdAdjustedTiming {

    /**
     * Emits the current playback position when a playback boundary has been crossed.
     */
    fun playOnBoundaryCrossedObservable(): Observable<Int>

    @Throws(JSONException::class)
    fun prepare(mediaPlayer: MediaPlayer, walkman: Walkman, webView: WebView?, adBreaks: List<AdBreak>?, originalEndUrl: String)

    /**
     * A break matches when start <= position <= adjusted end, both bounds inclusive. The first
     * match in list order wins; the result is null when no break matches or the list is empty.
     */
    override fun getAdBreakForPosition(position: Int): AdBreak? {
        val adBreaks = getAdBreaks()
        var adBreak: AdBreak? = null
        for (candidate in adBreaks) {
            val start = candidate.start
            // The break's end is taken as its adjusted end position, which accounts for interactive ad timing.
            val end = getAdBreakAdjustedEndPosition(candidate)
            if (position <= end && start <= position) {
                adBreak = candidate
                break
            }
        }
        return adBreak
    }
}

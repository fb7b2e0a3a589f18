package com.evtetec.datg.novacorps.player.ad

import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.novacorps.player.ad.interactive.TrueXEvent
import com.evtetec.datg.novacorps.player.ad.interactive.VpaidEvent
import com.evtetec.datg.novacorps.player.ad.model.AdInfo
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Playback events and ad-break lookups for one piece of content; an implementation with no ads is
 * expected to return streams that never emit rather than null.
 */
interface Ads {

    /**
     * Emits the ad break that completed playing.
     */
    fun adBreakCompletedObservable(): Observable<AdBreak>

    /**
     * Emits pairs of the ad break that has progress and the current playing position.
     */
    fun adBreakProgressObservable(): Observable<Pair<AdBreak, Int>>

    /**
     * Emits the ad break that started playing.
     */
    fun adBreakStartedObservable(): Observable<AdBreak>

    /**
     * Emits when a locked AdBreak is unlocked.
     */
    fun adBreakUnlockedObservable(): Observable<AdBreak>

    /**
     * Emits the ad that completed playing.
     */
    fun adCompletedObservable(): Observable<AdInfo>

    /**
     * Emits when the ad video has reached the first quartile
     */
    fun adFirstQuartileObservable(): Observable<AdInfo>

    /**
     * Emits when the ad video has reached the midpoint
     */
    fun adMidpointObservable(): Observable<AdInfo>

    /**
     * Emits pairs of the ad that is playing and the current playing position.
     */
    fun adProgressObservable(): Observable<Pair<AdInfo, Int>> {
        // Implementations that do not override this throw as soon as the observable is requested,
        // so callers cannot rely on every Ads supporting ad progress.
        throw NotImplementedError("AdProgressObserver Not Implemented.")
    }

    /**
     * Emits the ad that started playing.
     */
    fun adStartedObservable(): Observable<AdInfo>

    /**
     * Emits when the ad video has reached the third quartile.
     */
    fun adThirdQuartileObservable(): Observable<AdInfo>

    /**
     * Observable for emitting click through url as strings.
     */
    fun clickThruUrlObservable(): Observable<String>

    /**
     * Get the ad break that is associated with the current position.  Will return null
     * if no AdBreak was found.
     */
    fun getAdBreakForPosition(position: Int): AdBreak?

    /**
     * Get a list of all ad breaks contained in the content.
     */
    fun getAdBreaks(): List<AdBreak>

    /**
     *  Get current content position in media in the given time unit.
     */
    fun getCurrentPosition(timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Int = throw NotImplementedError("getCurrentPosition is not implemented for Ads")

    /**
     * Whether or not ad grace is currently active or not.
     */
    fun isAdGraceActive(): Boolean

    /**
     * Whether or not a VPAID or TrueX interactive ad is playing.
     */
    fun isPlayingInteractiveAd(): Boolean

    /**
     * Releases the ads when they are no longer required; does nothing by default.
     */
    fun release() {}

    /**
     * Emits TrueX ad events
     */
    fun trueXAdEventObservable(): Observable<Pair<Ad, TrueXEvent>>

    /**
     * Emits VPAID ad events
     */
    fun vpaidAdEventObservable(): Observable<Pair<Ad, VpaidEvent>>
}

/*
 * Serves as an ad source with no ads: every event stream is silent, the break list is empty, and
 * every status check answers false.
 */
package com.evtetec.datg.novacorps.player.ad

import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.novacorps.player.ad.interactive.TrueXEvent
import com.evtetec.datg.novacorps.player.ad.interactive.VpaidEvent
import com.evtetec.datg.novacorps.player.ad.model.AdInfo
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class EmptyAds : Ads {

    /**
     * Only assigned here, so isAdGraceActive() always returns false; isPlayingInteractiveAd
     * likewise.
     */
    private var isAdGraceActive: Boolean = false
    private var isPlayingInteractiveAd: Boolean = false

    /**
     * Observable.never emits no item, completion or error, so subscribers stay idle and never
     * finish.
     */
    override fun adBreakCompletedObservable(): Observable<AdBreak> = Observable.never()

    override fun adBreakProgressObservable(): Observable<Pair<AdBreak, Int>> = Observable.never()

    override fun adBreakStartedObservable(): Observable<AdBreak> = Observable.never()

    /**
     * No Ads to unlock.
     */
    override fun adBreakUnlockedObservable() = Observable.never<AdBreak>()

    override fun adCompletedObservable(): Observable<AdInfo> = Observable.never()

    override fun adFirstQuartileObservable(): Observable<AdInfo> = Observable.never()

    override fun adMidpointObservable(): Observable<AdInfo> = Observable.never()

    /**
     * Overrides the Ads default that throws NotImplementedError, so callers get a silent stream
     * rather than an exception.
     */
    override fun adProgressObservable(): Observable<Pair<AdInfo, Int>> = Observable.never()

    override fun adStartedObservable(): Observable<AdInfo> = Observable.never()

    override fun adThirdQuartileObservable(): Observable<AdInfo> = Observable.never()

    /**
     * Observable for emitting click through url as strings.
     */
    override fun clickThruUrlObservable(): Observable<String> = Observable.never()

    override fun trueXAdEventObservable(): Observable<Pair<Ad, TrueXEvent>> = Observable.never()

    override fun vpaidAdEventObservable(): Observable<Pair<Ad, VpaidEvent>> = Observable.never()

    override fun getAdBreaks() = emptyList<AdBreak>()

    /**
     * Returns 0 for any time unit, replacing the default that throws NotImplementedError.
     */
    override fun getCurrentPosition(timeUnit: TimeUnit) = 0

    override fun isAdGraceActive() = isAdGraceActive

    override fun isPlayingInteractiveAd() = isPlayingInteractiveAd

    /**
     * No breaks exist, so no position matches and callers must handle null.
     */
    override fun getAdBreakForPosition(position: Int): AdBreak? = null
}

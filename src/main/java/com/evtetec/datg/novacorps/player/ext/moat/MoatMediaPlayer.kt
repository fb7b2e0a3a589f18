/*
 * Wraps a MediaPlayer, delegating every call to it while reporting ad playback to Moat. Ad
 * lifecycle observers on the main thread create one MoatReactiveVideoEvent per ad, keyed by the
 * ad's hash code. They forward quartile positions and drop the entry when the ad completes.
 * Player-state overrides call the wrapped player first, then report to the current ad's event.
 * release ends the ad subscriptions.
 */
package com.evtetec.datg.novacorps.player.ext.moat

import android.view.SurfaceHolder
import android.view.View
import com.evtetec.datg.novacorps.player.factory.MediaPlayer
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * Instrument Ads delivered by playing video using Moat ad verification SDK.
 */
class MoatMediaPlayer private constructor(
    private val mediaPlayer: MediaPlayer,
    adView: View,
    interactiveAdView: View = adView
) : MediaPlayer by mediaPlayer {

    /**
     * Holds the five ad subscriptions so release can end them together.
     */
    private val compositeSubscription = CompositeSubscription()
    /**
     * Hash code of the most recently started ad; it stays 0 until an ad starts.
     */
    private var currentAdId = 0
    /**
     * A lookup for an ad with no entry returns null, so the ?. calls below do nothing.
     */
    private var moatEventMap = mutableMapOf<Int, MoatReactiveVideoEvent>()

    init {
        // Interactive ads are tracked on interactiveAdView, others on adView; both are the same
        // view when create gets no interactive view.
        val adStartedSubscription = ads.adStartedObserver()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (ad) ->
                moatEventMap[ad.hashCode()] = MoatReactiveVideoEvent(ad, if (ad.isInteractive) interactiveAdView else adView)
                currentAdId = ad.hashCode()
                // Start is reported at position 0, not at the player's current position.
                moatEventMap[ad.hashCode()]?.start(0)
            }

        // Quartile and midpoint handlers report the ads position at the moment the callback runs.
        val adFirstQuartileSubscription = ads.adFirstQuartileObserver()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (ad) ->
                moatEventMap[ad.hashCode()]?.firstQuartile(ads.getCurrentPosition())
            }

        val adMidPointSubscription = ads.adMidpointObserver()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (ad) ->
                moatEventMap[ad.hashCode()]?.midPoint(ads.getCurrentPosition())
            }

        val adThirdQuartileSubscription = ads.adThirdQuartileObserver()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (ad) ->
                moatEventMap[ad.hashCode()]?.thirdQuartile(ads.getCurrentPosition())
            }

        val adCompleteSubscription = ads.adCompletedObserver()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (ad) ->
                moatEventMap[ad.hashCode()]?.complete(ad.duration)
                // Removing the entry keeps the map from growing across ads; currentAdId is not
                // reset, so later state calls find no entry.
                moatEventMap.remove(ad.hashCode())
            }

        compositeSubscription.addAll(
            adStartedSubscription,
            adFirstQuartileSubscription,
            adMidPointSubscription,
            adThirdQuartileSubscription,
            adCompleteSubscription
        )
    }

    // region Player State

    override fun start() {
        mediaPlayer.start()
        // The wrapped player starts whether or not an ad is playing; Moat hears of it only while
        // isInAd.
        if (isInAd) moatEventMap[currentAdId]?.playing(ads.getCurrentPosition())
    }

    override fun pause() {
        mediaPlayer.pause()
        if (isInAd) moatEventMap[currentAdId]?.pause(ads.getCurrentPosition())
    }

    override fun stop() {
        mediaPlayer.stop()
        if (isInAd) moatEventMap[currentAdId]?.stop(ads.getCurrentPosition())
    }

    override fun setVolume(left: Float, right: Float) {
        mediaPlayer.setVolume(left, right)
        // Reports the mean of both channels, e.g. 0.2 and 0.6 give 0.4; unlike the other state
        // calls, this one is not gated on isInAd.
        moatEventMap[currentAdId]?.updateVolume((left + right) / 2, ads.getCurrentPosition())
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        mediaPlayer.setDisplay(holder)
        // A null holder or surface leaves the tracked ad view unchanged.
        holder?.surface?.let { surface ->
            if (surface is View) {
                moatEventMap[currentAdId]?.updateAdView(surface)
            }
        }
    }

    override fun release() {
        mediaPlayer.release()
        // Ends all ad subscriptions; events already in the map are left as they are.
        compositeSubscription.unsubscribe()
    }

    // endregion

    // region Player API

    override fun prepare(): Observable<MediaPlayer> = mediaPlayer.prepare().map { this }

    /**
     * Emissions are mapped to this wrapper, so subscribers keep the instrumented player rather
     * than the inner one.
     */
    override fun seekObserver(): Observable<MediaPlayer> =
        mediaPlayer.seekObserver().map { this }

    override fun completionObserver(): Observable<MediaPlayer> =
        mediaPlayer.completionObserver().map { this }

    companion object {
        /**
         * Gives Java a two-argument overload where interactiveAdView defaults to adView; the
         * private constructor makes this the only way to build the wrapper.
         */
        @JvmOverloads
        fun create(
            mediaPlayer: MediaPlayer,
            adView: View,
            interactiveAdView: View = adView
        ): MediaPlayer =
            MoatMediaPlayer(mediaPlayer, adView, interactiveAdView)
    }

    // endregion

}

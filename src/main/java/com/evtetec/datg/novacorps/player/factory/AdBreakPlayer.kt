/*
 * Plays one ad break through an AdQueue built on the shared QueuePlayer, sending pause, stop,
 * pause checks, ad state and completion to the queue rather than to the player. Callers must call
 * setDisplay with a non-null holder before prepare; prepare then loads the break into the queue
 * and starts ad telemetry. The first start subscribes to the queue's ad streams, and later starts
 * only resume the queue. Every subscription goes into one CompositeSubscription, which release
 * cancels before releasing the player. Calls that only make sense for content, such as seeking,
 * thumbnails and metadata changes, throw UnsupportedOperationException.
 */
package com.evtetec.datg.novacorps.player.factory

import android.view.SurfaceHolder
import android.webkit.WebView
import com.evtetec.datg.groot.telemetry.AdEvent
import com.evtetec.datg.groot.telemetry.VideoEvent
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.player.ad.AdQueue
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.ad.TelemetryAdSubscription
import com.evtetec.datg.walkman.model.Metadata
import java.util.concurrent.atomic.AtomicBoolean
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

/**
 * An implementation of [MediaPlayer] that is responsible for ad break playback.
 */
class AdBreakPlayer(
    mediaId: String,
    webView: WebView,
    override val adEvent: AdEvent,
    private val adBreak: AdBreak,
    private val player: QueuePlayer
) : BaseMediaPlayer(player) {

    /**
     * Every read throws, so this player reports only through adEvent.
     */
    override val videoEvent: VideoEvent
        get() = throw UnsupportedOperationException()
    var surfaceHolder: SurfaceHolder? = null

    private val compositeSubscription = CompositeSubscription()
    private val adQueue = AdQueue(webView, mediaId, player)
    override val ads: Ads = adQueue
    private val adControls = adQueue
    /**
     * compareAndSet lets exactly one start call, even under concurrent calls, set up the queue
     * subscriptions; every later call takes the resume branch.
     */
    private var startedPlayback = AtomicBoolean()

    /**
     * surfaceHolder is only assigned in setDisplay, so a missing or null holder gives an error
     * Observable and leaves the queue untouched.
     */
    override fun prepare(): Observable<MediaPlayer> = if (surfaceHolder != null) {
        adQueue.prepare(adBreak)
        // Keeping the telemetry subscription in the composite means release stops it along with
        // the playback streams.
        compositeSubscription.add(
            TelemetryAdSubscription(
                adQueue,
                adEvent,
                null,
                player
            ).subscribe()
        )
        Observable.just(this)
    } else {
        Observable.error(IllegalStateException("SurfaceHolder is null"))
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        surfaceHolder = holder
        super.setDisplay(holder)
    }

    override fun start() {
        if (startedPlayback.compareAndSet(false, true)) {
            // The break start and completion streams get empty handlers here; their subscriptions
            // are held only so that release can cancel them.
            compositeSubscription.addAll(
                adQueue.startNextAd().subscribeOn(AndroidSchedulers.mainThread()).subscribe(),
                adQueue.adBreakStartedObserver().subscribe { },
                adQueue.adBreakCompletedObserver().subscribe { }
            )
        } else {
            adQueue.resume()
        }
    }

    override fun pause() {
        adControls.pause()
    }

    override fun stop() {
        adControls.stop()
    }

    override fun startAt(millis: Int, playPreRoll: Boolean): Unit = throw UnsupportedOperationException()

    override fun canPause() = adControls.canPause()

    override val isInAd get() = adControls.isInAd

    override fun seekObserver(): Observable<MediaPlayer> = throw UnsupportedOperationException()

    override fun seekTo(millis: Int): Unit = throw UnsupportedOperationException()

    /**
     * Emits this player each time the queue reports the break complete, instead of the inherited
     * completion of the underlying player.
     */
    override fun completionObserver() = adQueue.adBreakCompletedObserver()
        .map { this as MediaPlayer }

    /**
     * A CompositeSubscription that has been unsubscribed also cancels anything added later, so
     * prepare or start after release gets no live subscriptions.
     */
    override fun release() {
        compositeSubscription.unsubscribe()
        super.release()
    }

    override fun getThumbnailUrlForTime(millis: Int): String = throw UnsupportedOperationException()

    override fun contentChangedObserver(): Observable<Metadata> = throw UnsupportedOperationException()

    override fun authorizationUpdatedObserver(): Observable<PlayManifest> = throw UnsupportedOperationException()
}

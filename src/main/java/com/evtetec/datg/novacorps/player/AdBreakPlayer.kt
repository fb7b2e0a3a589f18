/*
 * Puts one AdBreak behind the MediaPlayer interface and delegates playback control and ad state to
 * an AdQueue built over the shared QueuePlayer and WebView. Callers set a display, then prepare,
 * then start. Completion is the queue's ad-break-completed stream mapped to this player. Seeking,
 * thumbnails, and the content, media and authorization streams throw
 * UnsupportedOperationException.
 */
package com.evtetec.datg.novacorps.player

import android.view.SurfaceHolder
import android.webkit.WebView
import com.evtetec.datg.groot.newrelic.events.AccessLevel
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.player.ad.AdQueue
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.walkman.model.Metadata
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [MediaPlayer] that plays one ad break, ad by ad, through an [AdQueue] (the current generation
 * of the factory's AdBreakPlayer).
 */
class AdBreakPlayer(
    private val mediaId: String,
    webView: WebView,
    private val adBreak: AdBreak,
    private val player: QueuePlayer
) : BaseMediaPlayer(player) {

    /**
     * Set only through setDisplay; prepare checks it before queuing the ad break.
     */
    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Holds the start subscription so that release can cancel it.
     */
    private val compositeDisposable = CompositeDisposable()
    private val adQueue = AdQueue(webView, mediaId, player)
    /**
     * Makes the choice between a first start and a later one atomic, so two racing starts can't
     * both play the queue.
     */
    private val startedPlayback = AtomicBoolean()

    /**
     * A missing holder fails the returned Single instead of throwing; otherwise the queue is
     * prepared before this player is emitted.
     */
    override fun prepare(): Single<MediaPlayer> = if (surfaceHolder != null) {
        adQueue.prepare(adBreak)
        Single.just(this)
    } else {
        Single.error(IllegalStateException("SurfaceHolder is null"))
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        this.surfaceHolder = surfaceHolder
        super.setDisplay(surfaceHolder)
    }

    override fun start() {
        // Only the first start plays the queue; later calls resume it.
        if (startedPlayback.compareAndSet(false, true)) {
            // Subscribes on the main thread. Both callbacks are empty, and the subscription is
            // kept only so that release can cancel it.
            compositeDisposable.add(adQueue.startNextAd().subscribeOn(AndroidSchedulers.mainThread()).subscribe({}, {}))
        } else {
            adQueue.resume()
        }
    }

    override fun pause() = adQueue.pause()

    override fun stop() = adQueue.stop()

    override fun canPause() = adQueue.canPause()

    override fun isInAd() = adQueue.isInAd()

    override fun getAds(): Ads = adQueue

    override fun getVideoInfo() = VideoInfo(mediaId, AccessLevel.UNGATED, false)

    /**
     * Ad playback reports no concurrency data, so every field is an empty string.
     */
    override fun getConcurrencyMonitoringData() = ConcurrencyMonitoringData("", "", "")

    override fun completionObservable(): Observable<MediaPlayer> =
        adQueue.adBreakCompletedObservable().map { this }

    /**
     * Cancels the start subscription first, then releases the queue, then the base player.
     */
    override fun release() {
        compositeDisposable.dispose()
        adQueue.release()
        super.release()
    }

    /**
     * An ad break can't start at an offset or be seeked; these calls throw.
     */
    override fun startAt(startPositionMs: Int, playWhenReady: Boolean): Unit = throw UnsupportedOperationException()

    override fun seekObservable(): Observable<MediaPlayer> = throw UnsupportedOperationException()

    override fun seekTo(millis: Int): Unit = throw UnsupportedOperationException()

    override fun getThumbnailUrlForTime(timeInMs: Int, metadata: Metadata?): String = throw UnsupportedOperationException()

    override fun contentChangedObservable(): Observable<Metadata> = throw UnsupportedOperationException()

    override fun authorizationUpdatedObservable(): Observable<PlayManifest> = throw UnsupportedOperationException()

    override fun mediaChangedObservable(): Observable<Media> = throw UnsupportedOperationException()

    override fun mediaStartedSingle(): Single<Media> = throw UnsupportedOperationException()
}

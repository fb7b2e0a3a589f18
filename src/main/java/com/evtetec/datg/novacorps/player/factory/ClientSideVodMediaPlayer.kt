/*
 * Plays VOD content on one Walkman player and client-side ad breaks on a second one wrapped in
 * QueuePlayer, sending each call to whichever side clientSideAds.isInAd() says is active. The
 * constructor sets the content source and subscribes the content telemetry (progress heartbeat,
 * completion, error, stalling) into a single CompositeSubscription, which release() later
 * unsubscribes. setDisplay must run before prepare(), because prepare passes the stored
 * SurfaceHolder to the ads controller and fails without one. The first start() adds the ad break
 * listeners, then either plays a pre-roll break at position 0 or reports playback start; later
 * calls resume the ad or the content.
 */
package com.evtetec.datg.novacorps.player.factory

import android.view.SurfaceHolder
import android.webkit.WebView

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.telemetry.AdEvent
import com.evtetec.datg.groot.telemetry.VideoEvent
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.ad.ClientSideAds
import com.evtetec.datg.novacorps.player.event.trackCompleted
import com.evtetec.datg.novacorps.player.event.trackError
import com.evtetec.datg.novacorps.player.event.trackPlayerLoaded
import com.evtetec.datg.novacorps.player.event.trackSeek
import com.evtetec.datg.novacorps.player.event.trackVideoStalling
import com.evtetec.datg.novacorps.player.util.Util
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.WalkmanException
import com.evtetec.datg.walkman.model.Metadata

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * Client side VOD media player implementation.
 * Will play client side ad breaks on the device.
 */
class ClientSideVodMediaPlayer(
    private val player: Walkman,
    adsPlayer: Walkman,
    private val clientSideAds: ClientSideAds,
    assetUrl: String,
    private val webView: WebView?,
    private val videoId: String,
    private val adBreaks: List<AdBreak>,
    override val videoEvent: VideoEvent,
    override val adEvent: AdEvent
) : BaseMediaPlayer(player) {
    /**
     * Collects every subscription this player makes, so release() can drop them all in one call.
     */
    private val compositeSubscription = CompositeSubscription()
    val adsPlayer = QueuePlayer(adsPlayer)
    var surfaceHolder: SurfaceHolder? = null
    /**
     * Becomes true on the first start(), so the ad listeners and the pre-roll check run only once.
     */
    var startedPlayback = false
    /**
     * Latest metadata from metadataObserver, read by getThumbnailUrlForTime; it stays null until
     * metadata arrives.
     */
    var currentMetadata: Metadata? = null

    override val ads = clientSideAds as Ads

    init {
        player.setDataSource(assetUrl)

        // Counts one per second only while content (not an ad) plays. The unseeded scan emits 1,
        // 2, …, 30, and the next tick would give 31, so it emits 0 instead. Only 30 passes the
        // filter, so the first progress report comes at 30 counted seconds and each later one 31
        // counted seconds after the previous, since the reset to 0 is also an emission.
        compositeSubscription.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .filter { isPlaying && !isInAd }
                .map { 1 }
                .scan { seconds: Int, secondsToAdd: Int ->
                    val newSeconds = seconds + secondsToAdd
                    if (newSeconds > 30) 0 else newSeconds
                }
                .filter { it >= 30 }
                .subscribe { videoEvent.progress(player.getCurrentPosition(TimeUnit.SECONDS), player.streamQuality) }
        )
        // Completion is measured against the content player's duration, not the ad player's.
        compositeSubscription.add(
            trackCompleted(
                completionObserver().subscribeOn(Schedulers.io()),
                videoEvent,
                player::getDuration
            ).subscribe()
        )
        compositeSubscription.add(trackError(player.errorObserver().subscribeOn(Schedulers.io())).subscribe())
        compositeSubscription.add(
            trackVideoStalling(
                player.stallingObserver().subscribeOn(Schedulers.io())
                    .map { it to player.getCurrentPosition(TimeUnit.SECONDS) },
                videoEvent
            ).subscribe()
        )
    }

    override fun prepare(): Observable<MediaPlayer> {
        // Fails the returned Observable instead of throwing when setDisplay has not supplied a
        // surface.
        val holder = surfaceHolder ?: return Observable.error(IllegalStateException("SurfaceHolder is null"))

        clientSideAds.prepare(
            this,
            player,
            adsPlayer,
            holder,
            webView,
            adBreaks,
            videoId,
            adEvent
        )

        // share() lets several subscribers use one prepare chain, so doOnNext adds the 98%
        // listener once per emission rather than once per subscriber.
        return trackPlayerLoaded(super.prepare(), videoEvent, 0)
            .doOnNext {
                // For example, a duration of 600000 gives a threshold of 588000, and first() makes
                // playbackComplete fire at most once.
                val durationForContentCompleted = (duration * .98).toInt()
                // Report playback complete once 98% of the video has been played.
                compositeSubscription.add(positionUpdatedObserver()
                    .filter { it >= durationForContentCompleted }
                    .first()
                    .subscribe {
                        videoEvent.playbackComplete(player.getCurrentPosition(TimeUnit.SECONDS))
                    })
            }
            .share()
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        surfaceHolder = holder
        // Sends the surface to whichever player is active now. The stored holder is kept for
        // prepare().
        if (isInAd) adsPlayer.setDisplay(holder) else super.setDisplay(holder)
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        // Applied to both players so the setting still holds when playback switches between ad and
        // content.
        adsPlayer.setScreenOnWhilePlaying(screenOn)
        player.setScreenOnWhilePlaying(screenOn)
    }

    override fun start() {
        Groot.info("Starting playback")
        if (!startedPlayback) {
            startedPlayback = true
            compositeSubscription.addAll(
                ads.adBreakStartedObserver().subscribe { videoEvent.stopWatch.stop() },
                ads.adBreakCompletedObserver().subscribe { videoEvent.stopWatch.start() },
                ads.adBreakProgressObserver().subscribe(),
                metadataObserver().subscribe { currentMetadata = it }
            )

            // With an unwatched pre-roll, playbackStart is held back until that break completes
            // and content position passes 0. The return skips the resume logic below.
            val firstAdBreak = ads.getAdBreakForPosition(0)
            if (firstAdBreak != null && !firstAdBreak.hasBeenWatched) {
                Groot.debug("starting first ad break")
                compositeSubscription.add(
                    ads.adBreakCompletedObserver().first()
                        .flatMap { positionUpdatedObserver().onBackpressureDrop() }
                        .filter { it > 0 }
                        .first()
                        .subscribe { videoEvent.playbackStart(0) }
                )
                clientSideAds.startAdBreakAtPosition(0)
                return
            } else {
                videoEvent.playbackStart(0)
            }
        }
        // A paused ad is resumed through the ads controller rather than by starting the content
        // player; a playing ad is left as it is.
        if (isInAd) {
            if (!adsPlayer.isPlaying) clientSideAds.resume()
        } else {
            val currentPosition = player.getCurrentPosition()
            // Picks the last break that starts before the current position. If it is unwatched it
            // plays before the content continues. A null break list means no break is found.
            val currentAdBreak = ads.getAdBreaks()?.lastOrNull { it.start < currentPosition }
            if (currentAdBreak != null && !currentAdBreak.hasBeenWatched) {
                clientSideAds.startAdBreakAtPosition(currentAdBreak.start)
            } else if (!player.isPlaying) {
                player.start()
            }
        }
    }

    override fun startAt(millis: Int, playPreRoll: Boolean) {
        // The ads controller decides whether a pre-roll plays before content starts at the given
        // time.
        clientSideAds.startAt(millis, playPreRoll)
    }

    override fun pause() {
        player.pause()
        // Content is always paused, but an ad is paused only if the controller allows it.
        if (clientSideAds.canPause()) clientSideAds.pause()
    }

    override fun stop() {
        super.stop()
        adsPlayer.stop()
    }

    /**
     * Content can always be paused, while an ad may refuse.
     */
    override fun canPause(): Boolean = if (clientSideAds.isInAd()) clientSideAds.canPause() else true

    override fun getCurrentPosition(timeUnit: TimeUnit): Int {
        // During an ad, the position comes from the ads controller rather than straight from the
        // ads player.
        return if (!isInAd) player.getCurrentPosition(timeUnit) else ads.getCurrentPosition(timeUnit)
    }

    override fun getDuration(): Int = if (!isInAd) player.duration else adsPlayer.duration

    override fun seekTo(millis: Int) {
        // Content seeks go through the ads controller, and the subscription is held so release()
        // can end it.
        if (!isInAd) compositeSubscription.add(seekToObserver(millis).subscribe()) else adsPlayer.seekTo(millis)
    }

    override fun seekToObserver(millis: Int): Observable<MediaPlayer> {
        // A content seek is tracked as telemetry. An ad seek is not tracked, and its result is
        // mapped back to this player.
        return if (!isInAd)
            trackSeek(clientSideAds.seekToObserver(millis), videoEvent)
        else
            adsPlayer.seekToObserver(millis).map { this }
    }

    /**
     * Both players' size changes pass through unfiltered, unlike infoObserver, which keeps only
     * the active player's events.
     */
    override fun videoSizeChangedObserver() = Observable.merge(
        super.videoSizeChangedObserver(),
        adsPlayer.videoSizeChangedObserver()
    )

    override fun isInAd(): Boolean = clientSideAds.isInAd()

    override fun isPlaying(): Boolean = if (!isInAd) player.isPlaying else adsPlayer.isPlaying

    override fun release() {
        // Subscriptions are dropped first, then the ads controller, the ads player and finally the
        // content player are released.
        compositeSubscription.unsubscribe()
        clientSideAds.release()
        adsPlayer.release()
        super.release()
    }

    override fun contentChangedObserver(): Observable<Metadata> {
        // Always throws; content changes are not supported by this player.
        throw UnsupportedOperationException()
    }

    override fun getThumbnailUrlForTime(millis: Int): String? = Util.generateThumbnailUrl(millis, currentMetadata)

    override fun authorizationUpdatedObserver(): Observable<PlayManifest> {
        throw UnsupportedOperationException()
    }

    /**
     * Reports the quality of the active player, while setStreamQuality caps both players.
     */
    override fun getStreamQuality(): Int = if (isInAd) adsPlayer.streamQuality else player.streamQuality

    override fun setStreamQuality(maxKbps: Int) {
        player.setStreamQuality(maxKbps)
        adsPlayer.setStreamQuality(maxKbps)
    }

    override fun infoObserver(): Observable<Pair<String, String>> = Observable.merge(
        player.infoObserver().filter { !isInAd },
        adsPlayer.infoObserver().filter { isInAd }
    )

    override fun errorObserver(): Observable<WalkmanException> = Observable.merge(
        player.errorObserver(),
        adsPlayer.errorObserver()
    )

    override fun bufferingUpdateObserver(): Observable<Int> = Observable.merge(
        player.bufferingUpdateObserver(),
        adsPlayer.bufferingUpdateObserver()
    )
}

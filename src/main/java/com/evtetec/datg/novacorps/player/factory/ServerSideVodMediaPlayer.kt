/*
 * Plays video-on-demand streams with server-stitched ads through a Walkman player, converting
 * between content positions (ads excluded) and stream positions (ads included) for seeks,
 * durations and telemetry. The constructor sets the data source, hands the manifest's ad breaks to
 * ServerSideAds and subscribes the progress, completion, error and stall telemetry streams. The
 * first start call adds the ad-boundary, stopwatch, metadata and sync-beacon subscriptions.
 * Subscriptions made in init and start share one CompositeSubscription, which release unsubscribes
 * before releasing the base player. Seeks are ignored while an ad plays.
 */
package com.evtetec.datg.novacorps.player.factory

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.telemetry.AdEvent
import com.evtetec.datg.groot.telemetry.VideoEvent
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.ad.ServerSideAds
import com.evtetec.datg.novacorps.player.event.trackCompleted
import com.evtetec.datg.novacorps.player.event.trackError
import com.evtetec.datg.novacorps.player.event.trackPlayerLoaded
import com.evtetec.datg.novacorps.player.event.trackSeek
import com.evtetec.datg.novacorps.player.event.trackVideoStalling
import com.evtetec.datg.novacorps.player.util.Util
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.json
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.model.Metadata
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class ServerSideVodMediaPlayer(
        private val player: Walkman,
        private val serverSideAds: ServerSideAds,
        private val manifest: PlayManifest,
        private val videoEvent: VideoEvent) : BaseMediaPlayer(player) {

    override fun getVideoEvent(): VideoEvent = videoEvent
    /**
     * Ad telemetry is not offered by this player; any call throws UnsupportedOperationException.
     */
    override fun getAdEvent(): AdEvent = throw UnsupportedOperationException()
    override fun getAds(): Ads = serverSideAds

    private val compositeSubscription: CompositeSubscription = CompositeSubscription()
    /**
     * Set by the first start call so the one-time subscriptions and playbackStart run once; later
     * calls only resume playback or redirect into a skipped ad break.
     */
    var startedPlayback = false
    /**
     * Filled by the metadata subscription made in start and read by getThumbnailUrlForTime; it
     * stays null until the first metadata arrives.
     */
    var currentMetadata: Metadata? = null

    init {
        // Only the first asset's URL is used, so the manifest needs at least one asset.
        player.setDataSource(manifest.video.assets[0].url)
        serverSideAds.prepare(this, player, manifest.adBreaks)
        compositeSubscription.add(metadataObserver()
                .subscribeOn(Schedulers.io())
                .subscribe())

        // Report content progress every 30 seconds of content playback
        var timeCounter = 0
        // Ticks once a second but counts only seconds of content playing outside ads; pauses and
        // ads freeze the counter without resetting it.
        compositeSubscription.add(Observable
                .interval(1.toLong(), TimeUnit.SECONDS)
                .filter { isPlaying() && !isInAd() }
                .map {
                    timeCounter++
                    timeCounter
                }
                .filter {
                    // After 30 counted seconds, progress is reported with the content position in
                    // seconds and stream quality, then the counter restarts from 0.
                    timeCounter >= 30
                }
                .map {
                    videoEvent.progress(Util.getContentPositionFromStreamPosition(manifest.adBreaks, player.getCurrentPosition(), TimeUnit.SECONDS), player.streamQuality)
                    timeCounter = 0
                }
                .subscribe()
        )

        compositeSubscription
                .add(
                        completionObserver()
                                .subscribeOn(Schedulers.io())
                                .trackCompleted(videoEvent, { player.getDuration() })
                                .subscribe())

        compositeSubscription.add(errorObserver().subscribeOn(Schedulers.io()).trackError().subscribe())

        compositeSubscription.add(
                player.stallingObserver()
                        .map {
                            // Stalls are paired with the content position in seconds, not the raw
                            // stream position.
                            it to getCurrentPosition(TimeUnit.SECONDS)
                        }
                        .trackVideoStalling(videoEvent)
                        .subscribe())
    }

    // Converts a content position into a stream position by adding the durations of the ad breaks before it
    private fun getStreamPositionForSeekPosition(position: Int): Int {
        var adjustedPos = position
        // With no ad breaks, content and stream positions are the same.
        if (serverSideAds.adBreaks?.size ?: 0 < 1) {
            return adjustedPos
        }

        // Walks the breaks in list order, pushing the running position past each break that starts
        // at or before it. Example: breaks at 0 (30000 ms) and 600000 (60000 ms), content 100000
        // becomes 130000, and the walk stops at the second break because 600000 > 130000.
        serverSideAds.adBreaks?.forEach {
            if (adjustedPos < it.start) {
                return adjustedPos
            }

            adjustedPos += it.duration
        }

        return adjustedPos
    }

    override fun prepare(): Observable<MediaPlayer> {
        return super.prepare().trackPlayerLoaded(videoEvent, 0)
    }

    override fun start() {
        if (!startedPlayback) {
            startedPlayback = true

            // The stopwatch stops for each ad break and restarts when it completes, so ad time is
            // not counted as watched content.
            compositeSubscription.addAll(
                    serverSideAds.playOnBoundaryCrossedObserver().subscribe(),
                    ads.adBreakStartedObserver().subscribe { videoEvent.stopWatch.stop() },
                    ads.adBreakCompletedObserver().subscribe { videoEvent.stopWatch.start() },
                    metadataObserver().subscribe { currentMetadata = it })

            // Each seek sends a seek ping; beacon errors are swallowed.
            compositeSubscription.add(
                    player.seekObserver()
                            .flatMap { uplynkSyncBeacon(false, true) }
                            .subscribe({}, {}))

            compositeSubscription.add(uplynkSyncBeacon(true, false).subscribe({}, {}))

            var firstAdBreak = ads.getAdBreakForPosition(0)
            // With an unwatched break at position 0, playbackStart is delayed until that break
            // completes; otherwise it fires at once.
            if (firstAdBreak != null && !(firstAdBreak.hasBeenWatched)) {
                compositeSubscription.add(ads.adBreakCompletedObserver()
                        .first()
                        .subscribe {
                            videoEvent.playbackStart(0)
                        })

                Groot.info("Starting playback")
                super.start()
                return
            }
            videoEvent.playbackStart(0)
        }

        val currentPosition = player.getCurrentPosition()

        // Picks the last break starting before the current stream position, the most recent break
        // playback has passed.
        var firstUnplayedAdBreak = ads.adBreaks?.findLast {
            it.start < currentPosition
        }

        // Plays on normally when no break was passed, it was already watched, or an ad is running.
        if (firstUnplayedAdBreak == null || firstUnplayedAdBreak.hasBeenWatched || isInAd()) {
            Groot.info("Starting playback")
            super.start()
            return
        }

        // Play the skipped ad break first, then return to the original position
        compositeSubscription
                .add(
                        player
                                .seekToObserver(firstUnplayedAdBreak.start - 200)
                                .doOnNext {
                                    Groot.info("Starting playback")
                                    super.start()
                                }
                                .flatMap {
                                    // Only the first break completion after the jump to 200 ms
                                    // before the break's start triggers the seek back to the saved
                                    // position.
                                    ads.adBreakCompletedObserver()
                                }
                                .first()
                                .flatMap {
                                    player.seekToObserver(currentPosition)
                                }
                                .subscribe())
    }

    /**
     * Callers pass content milliseconds; ServerSideAds receives the matching stream position.
     */
    override fun startAt(millis: Int, playPreRoll: Boolean) = serverSideAds.startAt(getStreamPositionForSeekPosition(millis), playPreRoll)

    override fun pause() {
        if (canPause()) {
            Groot.info("Pausing playback")
            super.pause()
        }
    }

    /**
     * Outside ads pausing is always allowed; inside an ad ServerSideAds decides.
     */
    override fun canPause(): Boolean = if (isInAd()) serverSideAds.canPause() else true

    /**
     * Uses the same manifest ad breaks as the position conversions.
     */
    override fun getDuration(): Int = Util.getContentPositionFromStreamPosition(manifest.adBreaks, player.getDuration())

    override fun getCurrentPosition(timeUnit: TimeUnit): Int = Util.getContentPositionFromStreamPosition(manifest.adBreaks, player.getCurrentPosition(), timeUnit)

    override fun seekTo(millis: Int) {
        if (!serverSideAds.isInAd) {
            // This subscription is not kept in compositeSubscription, so release does not cancel
            // it.
            seekToObserver(millis).observeOn(AndroidSchedulers.mainThread()).subscribe()
        }
    }

    override fun seekToObserver(millis: Int): Observable<MediaPlayer> {
        if (!serverSideAds.isInAd) {
            return serverSideAds
                    .seekToObserver(getStreamPositionForSeekPosition(millis))
                    .trackSeek(videoEvent)
        }

        // During an ad nothing seeks and no seek telemetry is sent; the player is emitted
        // unchanged.
        return Observable.just(this)
    }

    override fun release() {
        // Unsubscribing first stops the progress timer and beacon chains before the player is
        // released.
        compositeSubscription.unsubscribe()
        super.release()
    }

    override fun getThumbnailUrlForTime(millis: Int): String = Util.generateThumbnailUrl(millis, currentMetadata)

    override fun isInAd(): Boolean = serverSideAds.isInAd

    /**
     * Pings the session with the stream position in seconds (12345 ms gives pt=12.345), tagging
     * start or seek pings. A response's next_time sets the next ping: once a position update
     * passes it, the method pings again recursively. A missing next_time (read as -1) ends the
     * chain. So does a seek, through takeUntil, and the seek subscription in start then begins a
     * new chain.
     */
    private fun uplynkSyncBeacon(firstTime: Boolean, isSeek: Boolean): Observable<Response> {
        var syncUrl = manifest.uplynkData.host
        syncUrl += "/session/ping/" + manifest.uplynkData.sid + ".json?v=1&pt=" + (player.getCurrentPosition().toDouble() / 1000)
        if (firstTime) {
            syncUrl += "&ev=start"
        }
        if (isSeek) {
            syncUrl += "&ev=seek"
        }

        return Rocket.get(syncUrl).create().json()
                .map { json: JSONObject -> json.optDouble("next_time", -1.0) }
                .filter { it != -1.0 }
                .flatMap {nextUpdateTime -> positionUpdatedObserver()
                        .filter { ((it / 1000).toDouble() > nextUpdateTime)
                        }
                        .first()
                }
                .takeUntil(player.seekObserver())
                .flatMap { uplynkSyncBeacon(false, false) }
                .subscribeOn(Schedulers.newThread())
    }

    /**
     * Content changes are not supported here and throw on any call.
     */
    override fun contentChangedObserver(): Observable<Metadata> = throw UnsupportedOperationException()

    /**
     * Authorization updates are not supported here and throw on any call.
     */
    override fun authorizationUpdatedObserver(): Observable<PlayManifest> = throw UnsupportedOperationException()

}

/*
 * Plays a video-on-demand stream whose ads are stitched in by the server. Callers see content
 * time; the Walkman player works in stream time, which includes the ad breaks, so positions are
 * converted in both directions. The constructor builds the data source from the manifest, hands
 * the player and ad breaks to ServerSideAds, and subscribes to the metadata, error and stalling
 * streams. All those subscriptions share one CompositeDisposable, which release() disposes before
 * releasing the ads and the base player. start() does one-time setup on its first call and plays
 * an unwatched ad break that an earlier seek jumped over.
 */
package com.evtetec.datg.novacorps.player

import android.webkit.WebView

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.ad.ServerSideAds
import com.evtetec.datg.novacorps.player.event.trackError
import com.evtetec.datg.novacorps.player.event.trackVideoStalling
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.Restriction
import com.evtetec.datg.novacorps.player.multilanguage.LanguageRepository
import com.evtetec.datg.novacorps.player.util.Util
import com.evtetec.datg.rocket.Response
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.json
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.model.DataSourceInfo
import com.evtetec.datg.walkman.model.ExternalSubtitleDataSourceInfo
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.StallingEvent

import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * SSAI VOD MediaPlayer implementation.
 */
class ServerSideVodMediaPlayer(
        private val player: Walkman,
        private val serverSideAds: ServerSideAds,
        private val manifest: PlayManifest,
        private val media: Media,
        private val webView: WebView?,
        private val videoInfo: VideoInfo,
        private val restrictions: List<Restriction> = emptyList(),
        languageRepository: LanguageRepository? = null,
        externalSubtitleDataSourceInfo: ExternalSubtitleDataSourceInfo? = null
) : BaseMediaPlayer(player, languageRepository) {

    /**
     * Filled only by the metadata subscription made on the first start(); getThumbnailUrlForTime
     * falls back to it when no metadata is passed.
     */
    private var currentMetadata: Metadata? = null
    private val compositeDisposable = CompositeDisposable()
    private var stalled = false

    /**
     * Guards the one-time subscriptions and pre-roll check in start(), so later calls (resuming
     * after pause) do not subscribe again.
     */
    private var startedPlayback = false

    // region MediaPlayer implementation
    override fun getAds(): Ads = serverSideAds

    override fun getVideoInfo(): VideoInfo = videoInfo

    override fun getRestrictions(): List<Restriction> = restrictions

    /**
     * Missing concurrency data in the manifest yields three empty strings rather than a null
     * object.
     */
    private val concurrencyMonitoringData: ConcurrencyMonitoringData = ConcurrencyMonitoringData(
            manifest.concurrencyData?.token ?: "",
            manifest.concurrencyData?.id ?: "",
            manifest.concurrencyData?.contentId ?: ""
    )

    override fun getConcurrencyMonitoringData(): ConcurrencyMonitoringData = concurrencyMonitoringData

    companion object {
        const val TAG = "ServerSideVodMediaPlayer"
    }

    init {
        // Only the first asset is played; with no assets the data source gets an empty URL.
        val asset = manifest.video.assets.firstOrNull()
        val info = DataSourceInfo(
                asset?.url ?: "",
                Util.translateAssetProperties(manifest),
                externalSubtitleDataSourceInfo)

        Groot.info(TAG, "Received Entitlement manifest sessionKey: ${manifest.uplynkData.sessionKey}")

        player.createDataSource(info)

        // Needs the data source created first and this player passed in, since ServerSideAds
        // drives the same Walkman instance and calls back into this object.
        serverSideAds.prepare(this, player, webView, manifest.adBreaks, media.id)

        compositeDisposable.add(
                metadataObservable()
                        .subscribeOn(Schedulers.io())
                        .subscribe())

        val errors = errorObservable()
                .subscribeOn(Schedulers.io())
        compositeDisposable.add(errors
                .trackError(media.id)
                .subscribe())

        // Stalls during ads are dropped, so only content stalls are tracked, each with the
        // playback position in seconds at the moment it arrives.
        compositeDisposable.add(player.stallingObservable()
                .filter { !isInAd() }
                .concatMap { event ->
                    Observable.just(event)
                            .trackVideoStalling(videoInfo, player.getCurrentPosition(TimeUnit.SECONDS))
                }
                .subscribe {
                    // Any event other than STARTED clears the flag.
                    stalled = it == StallingEvent.STARTED
                })
    }

    override fun isInAd(): Boolean = serverSideAds.isInAd()

    /**
     * Callers of this player get an error Single instead of a media-start signal.
     */
    override fun mediaStartedSingle(): Single<Media> =
            Single.error(UnsupportedOperationException("mediaStartedSingle() is not implemented."))

    /**
     * The start position is given in content time and shifted past earlier ad breaks before
     * ServerSideAds applies it.
     */
    override fun startAt(startPositionMs: Int, resumeOnReady: Boolean) =
            serverSideAds.startAt(getStreamPositionForSeekPosition(startPositionMs), resumeOnReady)

    /**
     * Converts the player's stream position back to content time, so time spent in ad breaks is
     * not counted.
     */
    override fun getCurrentPosition(timeUnit: TimeUnit): Int = Util.getContentPositionFromStreamPosition(
            manifest.adBreaks,
            player.getCurrentPosition(),
            serverSideAds,
            timeUnit)

    /**
     * The same conversion applied to the full stream length gives a duration without ads.
     */
    override fun getDuration(): Int = Util.getContentPositionFromStreamPosition(manifest.adBreaks, player.getDuration(), serverSideAds)

    override fun getThumbnailUrlForTime(time: Int, metadata: Metadata?): String =
            Util.generateThumbnailUrl(time, metadata ?: currentMetadata)

    override fun pause() {
        // Outside ads this always passes; inside an ad ServerSideAds decides.
        if (canPause()) {
            Groot.info("Pausing playback")
            serverSideAds.pause()
            super.pause()
        }
    }

    override fun release() {
        compositeDisposable.dispose()
        serverSideAds.release()
        super.release()
    }

    /**
     * Seeks requested while an ad plays are ignored.
     */
    override fun seekTo(position: Int) {
        if (!serverSideAds.isInAd()) {
            seekToSingle(position)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
        }
    }

    /**
     * In an ad the Single completes at once with this player and no seek happens.
     */
    override fun seekToSingle(position: Int): Single<MediaPlayer> = if (!serverSideAds.isInAd()) {
        serverSideAds.seekToSingle(getStreamPositionForSeekPosition(position))
    } else {
        Single.just(this as MediaPlayer)
    }

    override fun start() {
        // An interactive ad is resumed through ServerSideAds and the player itself is not
        // restarted.
        if (serverSideAds.isPlayingInteractiveAd()) {
            serverSideAds.resume()
            return
        }

        // Captured before any seek below, so it is the stream position to come back to after a
        // skipped break.
        val seekTime = player.getCurrentPosition()
        if (!startedPlayback) {
            startedPlayback = true

            compositeDisposable.addAll(
                    serverSideAds.playOnBoundaryCrossedObservable().subscribe(),
                    metadataObservable()
                            .subscribe {
                                currentMetadata = it
                            }
            )

            // A pre-roll is the break found at position 0; if it is unwatched, playback starts
            // there and the skipped-break check below is left out.
            val preRoll = getAds().getAdBreakForPosition(0)
            if (preRoll != null && !preRoll.hasBeenWatched) {
                compositeDisposable.add(
                        getAds().adBreakCompletedObservable()
                                .firstOrError()
                                .subscribe()
                )
                Groot.info("Starting playback")
                super.start()
                return
            }
        }

        // The latest break starting before the current stream position; e.g. breaks at 100 and 500
        // with the player at 700 pick the one at 500.
        val lastMidRollBreak = getAds().getAdBreaks()?.lastOrNull {
            it.start < seekTime
        }

        // Plays the skipped break by seeking 200 before its start, then waits for the first break
        // completion and seeks back to seekTime; an active ad grace period or an ad already
        // playing lets playback start directly.
        if (lastMidRollBreak != null && !lastMidRollBreak.hasBeenWatched && !isInAd() && !serverSideAds.isAdGraceActive()) {
            // Play the skipped ad break first, then return to the requested position
            compositeDisposable.add(
                    player.seekToSingle(lastMidRollBreak.start - 200)
                            .flatMap {
                                super.start()
                                getAds().adBreakCompletedObservable().firstOrError()
                            }
                            .flatMap {
                                player.seekToSingle(seekTime)
                            }
                            .subscribe()
            )
        } else {
            Groot.info("Starting playback")
            super.start()
        }
    }
    // endregion

    // region MediaPlayer Observable implementations
    override fun authorizationUpdatedObservable(): Observable<PlayManifest> = Observable.never()

    override fun contentChangedObservable(): Observable<Metadata> =
            Observable.never()

    override fun mediaChangedObservable(): Observable<Media> =
            Observable.never()

    /**
     * Always true outside ads, so only ads can block pausing.
     */
    override fun canPause() = if (isInAd()) {
        serverSideAds.canPause()
    } else {
        true
    }

    /* Determine what the current position in the ad timeline is, given an arbitrary content-based stream position. */
    private fun getStreamPositionForSeekPosition(seekToPosition: Int): Int {
        // With no ad breaks content time and stream time are the same.
        val adBreaks = serverSideAds.getAdBreaks() ?: return seekToPosition
        var seekToStreamPosition = seekToPosition

        // Each break that starts at or before the running position pushes it forward by the
        // break's adjusted duration. Breaks at 0 (length 30) and 100 (length 20) map a seek to 90
        // to 120, then to 140. Stopping at the first later break means the list must be in start
        // order.
        for (adBreak in adBreaks) {
            if (seekToStreamPosition < adBreak.start) {
                break
            } else {
                seekToStreamPosition += serverSideAds.getAdBreakAdjustedDuration(adBreak)
            }
        }

        return seekToStreamPosition
    }

    /**
     * Pings the session URL with the player position divided by 1000. When the JSON reply has
     * next_time, it waits for the first position update past that time and pings again, so the
     * chain repeats until the player's first seek.
     */
    private fun uplynkSyncBeacon(observeStallEvents: Boolean, complete: Boolean): Observable<Response> {
        var beaconURLString = manifest.uplynkData.host +
                "/session/ping/" + manifest.uplynkData.sid +
                ".json?v=1&pt=" + (player.getCurrentPosition().toDouble() / 1000)
        // The first flag adds ev=start and the second adds ev=seek; the recursive call passes
        // false for both, so repeat pings carry neither.
        val uplynkUB1 = if (observeStallEvents) "$beaconURLString&ev=start" else beaconURLString
        val finalBeaconURLString = if (complete) "$uplynkUB1&ev=seek" else uplynkUB1

        // A reply without next_time yields -1, is filtered out, and ends the chain.
        return Rocket.get(finalBeaconURLString).create().json()
                .map { it.optDouble("next_time", -1.0) }
                .filter {it != -1.0}
                .flatMapSingle { nextUpdate -> positionUpdatedObservable()
                        .filter{it/ 1000 > nextUpdate }
                        .firstOrError()
                }
                .takeUntil(player.seekObservable().firstOrError())
                .flatMapObservable { uplynkSyncBeacon(false, false) }
                .subscribeOn(Schedulers.newThread())
    }
    // endregion
}

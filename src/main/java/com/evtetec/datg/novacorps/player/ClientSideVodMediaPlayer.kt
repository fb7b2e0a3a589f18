/*
 * Plays on-demand content on one Walkman while a second Walkman, wrapped in a QueuePlayer, plays
 * client-side ad breaks driven by ClientSideAds. Most calls go to one player or the other
 * depending on ClientSideAds.isInAd, and most event observables merge the streams of both players.
 * Construction opens the content data source and starts error and stalling tracking. setDisplay
 * must be called before prepare, which hands both players, the surface and the ad breaks to
 * ClientSideAds. start chooses between a pending ad break, resuming an ad, or playing content, and
 * release disposes the subscriptions before releasing the players.
 */
package com.evtetec.datg.novacorps.player

import android.view.SurfaceHolder
import android.webkit.WebView

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.ad.ClientSideAds
import com.evtetec.datg.novacorps.player.event.trackError
import com.evtetec.datg.novacorps.player.event.trackVideoStalling
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.Restriction
import com.evtetec.datg.novacorps.player.multilanguage.LanguageRepository
import com.evtetec.datg.novacorps.player.util.Util
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.WalkmanException
import com.evtetec.datg.walkman.model.DataSourceInfo
import com.evtetec.datg.walkman.model.ExternalSubtitleDataSourceInfo
import com.evtetec.datg.walkman.model.Metadata
import com.evtetec.datg.walkman.model.StallingEvent

import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.Pair

class ClientSideVodMediaPlayer(
    assetUrl: String,
    wvLicenseFetchHttpHeaders: Map<Any, Any>?,
    private val player: Walkman,
    adsPlayer: Walkman,
    private val clientSideAds: ClientSideAds,
    private val webView: WebView?,
    private val videoId: String,
    private val adBreaks: List<AdBreak>,
    private val videoInfo: VideoInfo,
    private val restrictions: List<Restriction> = emptyList(),
    private val languageRepository: LanguageRepository? = null,
    externalSubtitleDataSourceInfo: ExternalSubtitleDataSourceInfo? = null
) : BaseMediaPlayer(player, languageRepository) {

    /**
     * Holds the subscriptions opened in init, seekTo and start so that release can dispose them
     * together.
     */
    private val compositeSubscription = CompositeDisposable()
    private var currentMetadata: Metadata? = null
    /**
     * True after a STARTED stalling event from the content player until the next event of another
     * kind.
     */
    private var stalled = false
    /**
     * Makes the pre-roll check and the progress and metadata subscriptions in start run only on
     * the first call.
     */
    private var startedPlayback = false
    /**
     * Built from the constructor's ads Walkman; in the methods below, adsPlayer always means this
     * QueuePlayer wrapper.
     */
    private val adsPlayer: QueuePlayer = QueuePlayer(adsPlayer)
    private val ads: Ads = clientSideAds
    /**
     * Saved by setDisplay; prepare fails while it is null.
     */
    private var surfaceHolder: SurfaceHolder? = null

    /**
     * The data source is created here, so the content player has its source before prepare is ever
     * called.
     */
    init {
        player.createDataSource(DataSourceInfo(
            assetPath = assetUrl,
            propertyMap = wvLicenseFetchHttpHeaders as Map<Any, Any>?,
            externalSubtitle = externalSubtitleDataSourceInfo
        ))

        // Track errors from the content player
        compositeSubscription.add(player.errorObservable().subscribeOn(Schedulers.io())
            .trackError(videoId).subscribe())

        // Track stalling from the content player
        compositeSubscription.add(player.stallingObservable().subscribeOn(Schedulers.io())
            .flatMap { event ->
                Observable.just(event)
                    .trackVideoStalling(getVideoInfo(), player.getCurrentPosition(TimeUnit.SECONDS))
            }
            .subscribe {
                // Assigned on every stalling event, so it reflects only the most recent one.
                stalled = (it == StallingEvent.STARTED)
            })
    }

    /**
     * Merged, so subscribers cannot tell which of the two players a buffering update came from.
     */
    override fun bufferingUpdateObservable(): Observable<Int> {
        return Observable.merge(player.bufferingUpdateObservable(),
            adsPlayer.bufferingUpdateObservable())
    }

    override fun contentChangedObservable(): Observable<Metadata> {
        throw UnsupportedOperationException()
    }

    override fun authorizationUpdatedObservable(): Observable<PlayManifest> {
        throw UnsupportedOperationException()
    }

    override fun errorObservable(): Observable<WalkmanException> {
        return Observable.merge(player.errorObservable(),
            adsPlayer.errorObservable())
    }

    override fun getAds(): Ads {
        return ads
    }

    override fun canPause(): Boolean {
        // Outside an ad, content can always be paused; inside one, ClientSideAds decides.
        return if (clientSideAds.isInAd) {
            clientSideAds.canPause()
        } else {
            true
        }
    }

    override fun getConcurrencyMonitoringData(): ConcurrencyMonitoringData {
        throw UnsupportedOperationException()
    }

    override fun getCurrentPosition(timeUnit: TimeUnit): Int {
        return player.getCurrentPosition(timeUnit)
    }

    override fun getDuration(): Int {
        return player.getDuration()
    }

    fun getLanguageRepository(): LanguageRepository? {
        return languageRepository
    }

    override fun getRestrictions(): List<Restriction> {
        return restrictions
    }

    override fun getStreamQuality(): Int {
        return if (isInAd()) {
            adsPlayer.getStreamQuality()
        } else {
            player.getStreamQuality()
        }
    }

    override fun getThumbnailUrlForTime(timeInSeconds: Int, metadata: Metadata?): String {
        // Falls back to the metadata captured by the subscription made in start, which stays null
        // until that stream first emits.
        return Util.generateThumbnailUrl(timeInSeconds, metadata ?: currentMetadata)
    }

    override fun getVideoInfo(): VideoInfo {
        return videoInfo
    }

    override fun infoObservable(): Observable<Pair<String, String>> {
        // The filters run as each item is emitted, so only the player that is active at that
        // moment passes info through.
        return Observable.merge(player.infoObservable().filter { !isInAd() },
            adsPlayer.infoObservable().filter { isInAd() })
    }

    override fun isInAd(): Boolean {
        return clientSideAds.isInAd
    }

    override fun isPlaying(): Boolean {
        return if (!isInAd()) player.isPlaying() else adsPlayer.isPlaying()
    }

    override fun mediaChangedObservable(): Observable<Media> {
        throw UnsupportedOperationException()
    }

    override fun mediaStartedSingle(): Single<Media> {
        // Returns a failed Single rather than throwing, so the error reaches the subscriber.
        return Single.error(UnsupportedOperationException("mediaStartedSingle() is not implemented."))
    }

    override fun pause() {
        // Content is paused even while an ad is showing.
        player.pause()

        // Also pause the ads when they allow it
        if (clientSideAds.canPause()) {
            clientSideAds.pause()
        }
    }

    override fun prepare(): Single<MediaPlayer> {
        // Fails without a holder because ClientSideAds needs a surface for ad playback.
        val holder = surfaceHolder ?: return Single.error(IllegalStateException("SurfaceHolder is null"))
        clientSideAds.prepare(this, player, adsPlayer, holder, webView, adBreaks, videoId)
        // share() lets concurrent subscribers to this Single use one upstream prepare, and
        // firstOrError turns the shared stream back into a Single.
        return super.prepare().toObservable().share().firstOrError()
    }

    override fun release() {
        // Disposed first so tracking callbacks stop before the players are released.
        compositeSubscription.dispose()
        clientSideAds.release()
        adsPlayer.release()
        super.release()
    }

    override fun seekTo(msec: Int) {
        if (!isInAd()) {
            // The result is kept in compositeSubscription so that release can cancel a pending
            // seek.
            compositeSubscription.add(seekToSingle(msec).subscribe())
        } else {
            adsPlayer.seekTo(msec)
        }
    }

    override fun seekToSingle(msec: Int): Single<MediaPlayer> {
        return if (!isInAd()) {
            // Content seeks go through ClientSideAds, which can start an ad break; an ad seek is
            // mapped to this wrapper so callers always receive the same MediaPlayer.
            clientSideAds.seekToSingle(msec)
        } else adsPlayer.seekToSingle(msec).map { this }
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        // Stored even during an ad so that a later prepare still has the surface.
        this.surfaceHolder = surfaceHolder
        if (isInAd()) {
            adsPlayer.setDisplay(surfaceHolder)
        } else {
            super.setDisplay(surfaceHolder)
        }
    }

    override fun setScreenOnWhilePlaying(screenOn: Boolean) {
        adsPlayer.setScreenOnWhilePlaying(screenOn)
        player.setScreenOnWhilePlaying(screenOn)
    }

    override fun setStreamQuality(streamQuality: Int) {
        player.setStreamQuality(streamQuality)
        adsPlayer.setStreamQuality(streamQuality)
    }

    override fun stallingObservable(): Observable<StallingEvent> {
        return Observable.merge(player.stallingObservable(),
            adsPlayer.stallingObservable())
    }

    override fun start() {
        Groot.info("Starting playback")

        if (!startedPlayback) {
            startedPlayback = true

            compositeSubscription.addAll(
                getAds().adBreakProgressObservable()
                    .subscribe(),
                metadataObservable().subscribe {
                    currentMetadata = it
                })

            // Play the first ad break if it hasn't been watched yet
            val firstAdBreak = getAds().getAdBreakForPosition(0)
            // Pre-roll case: an unwatched break at position 0 plays before any content.
            if (firstAdBreak != null && !firstAdBreak.hasBeenWatched) {
                Groot.debug("starting first ad break")
                // Waits for the first completed ad break, then for the content position to move
                // past 0, and then completes.
                compositeSubscription.add(
                    getAds().adBreakCompletedObservable()
                        .firstOrError()
                        .flatMapObservable {
                            positionUpdatedObservable()
                        }
                        .filter { it > 0 }
                        .firstOrError()
                        .subscribe())
                // Returns so that content is not started here; ClientSideAds drives playback from
                // this point.
                clientSideAds.startAdBreakAtPosition(0)
                return
            }
        }

        // If we're in an ad but the ad player is not playing, let ClientSideAds resume the ad
        if (isInAd()) {
            // Resumes only a paused ad; a call while the ad is already playing does nothing.
            if (!adsPlayer.isPlaying()) {
                clientSideAds.resume()
            }
            return
        }

        // Start the last ad break before the current position if it hasn't been watched
        val currentPosition = player.getCurrentPosition()
        // The comparison is strict: with breaks at 0, 600 and 1200 and a position of 700, the
        // break at 600 is chosen, and a break starting exactly at the current position is skipped.
        val adBreak = getAds().getAdBreaks()?.lastOrNull { it.start < currentPosition }
        // While the ad grace period is active, an unwatched earlier break is passed over and
        // content plays.
        if (adBreak != null && !adBreak.hasBeenWatched && !clientSideAds.isAdGraceActive()) {
            clientSideAds.startAdBreakAtPosition(adBreak.start)
            return
        }

        // Keeps a repeated start from restarting content that is already playing.
        if (!player.isPlaying()) {
            player.start()
        }
    }

    override fun stop() {
        super.stop()
        // The base class stops content, and the ad player is stopped separately.
        adsPlayer.stop()
    }

    override fun videoSizeChangedObservable(): Observable<Pair<Int, Int>> {
        return Observable.merge(super.videoSizeChangedObservable(),
            adsPlayer.videoSizeChangedObservable())
    }

    override fun startAt(startTimeMillis: Int, playWhenReady: Boolean) {
        // ClientSideAds decides whether an ad break plays before content at the requested time.
        clientSideAds.startAt(startTimeMillis, playWhenReady)
    }

}

package com.evtetec.datg.novacorps.player.factory

import android.content.Context

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.telemetry.AdEvent
import com.evtetec.datg.groot.telemetry.VideoEvent
import com.evtetec.datg.nebula.config.model.AuthLevel
import com.evtetec.datg.nebula.entitlement.Entitlement
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.nebula.pluto.model.Channel
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType
import com.evtetec.datg.nebula.pluto.model.module.Schedule
import com.evtetec.datg.nebula.pluto.model.module.VideoPlayer
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.LivePlayerCreation
import com.evtetec.datg.novacorps.player.MediaUtil
import com.evtetec.datg.novacorps.player.StreamQuality
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.checkAuthZ
import com.evtetec.datg.novacorps.player.checkGeoErrors
import com.evtetec.datg.novacorps.player.checkPlayManifestErrors
import com.evtetec.datg.novacorps.player.checkPlutoErrors
import com.evtetec.datg.novacorps.player.event.trackError
import com.evtetec.datg.novacorps.player.event.trackPlayerLoaded
import com.evtetec.datg.novacorps.player.event.trackVideoStalling
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.model.Metadata

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

/**
 * A media player that plays a livestream channel through [Walkman]
 *
 * @param context The Application context
 * @param media The Media
 * @param channelLayout The Live [Layout]
 * @param manifest The PlayManifest
 *
 * @see Entitlement
 */

class LiveMediaPlayer(private val context: Context,
                      private var media: Media,
                      private var currentRating: String,
                      private var channelLayout: Layout,
                      private val manifest: PlayManifest,
                      private val geoWorkflow: GeoWorkflow,
                      private val authorizationWorkflow: AuthorizationWorkflow,
                      private val streamQuality: StreamQuality,
                      private val player: Walkman,
                      override val videoEvent: VideoEvent) : BaseMediaPlayer(player) {

    /**
     * Set on the first start() so that playbackStart is reported only once per player instance,
     * even if start() is called again later.
     */
    private var startedPlayback = false
    /**
     * Holds every subscription opened in the init blocks; release() unsubscribes them all at once.
     */
    private val compositeSubscription = CompositeSubscription()
    private val moduleParams = LayoutModuleParams.Builder(AuthLevel.AUTHENTICATED)
            .affiliateId(media.affiliateId)
            .build()
    /**
     * Asset id of the last non-ad content seen in the metadata; used to tell a real content change
     * from repeated metadata for the same asset.
     */
    private var currentPlayingAssetId: String? = null

    /**
     * Property initializers and init blocks run in the order they are written, so the data source
     * is set before any observer is built; an empty channel or asset list in the manifest makes
     * indexing throw and construction fail.
     */
    init {
        val url = manifest.channels[0].assets[0].url
        player.setDataSource(url)
    }

    /**
     * Keeps only non-ad metadata whose asset id differs from the last one, then records that id;
     * for metadata A, A, ad, B it emits A and B. share() lets every subscriber use one upstream
     * subscription.
     */
    private val contentChangedObserver: Observable<Metadata> = metadataObserver().filter {
        val assetInfo = it.assetInfo
        assetInfo != null && !assetInfo.isAd && assetInfo.assetId != currentPlayingAssetId
    }.doOnNext {
        currentPlayingAssetId = it.assetId
    }.share()

    /**
     * On every content change, re-checks geo, reloads the channel layout, re-authorizes and
     * requests a new PlayManifest. Stops the player on error.
     */
    private val authorizationUpdatedObserver: Observable<PlayManifest> = contentChangedObserver()
            .flatMap {
                // Each content change starts a fresh geo check on the io scheduler.
                geoWorkflow
                        .start(context)
                        .subscribeOn(Schedulers.io())
            }
            .checkGeoErrors(media.affiliateId)
            .flatMap { geoStatus ->
                val params = moduleParams
                // Re-requests the channel layout from the same request URL and pairs the result
                // with the geo status, so that status is still available in the steps that follow.
                LivePlayerCreation
                        .requestLiveChannelLayout(channelLayout.response.requestUrl, params)
                        .checkPlutoErrors(channelLayout)
                        .map { it to geoStatus }
            }
            .map { (layout, geoStatus) ->
                channelLayout = layout
                // Takes the first module that is a video player; if none exists or modules is
                // null, the channel lookup below yields null.
                val videoPlayer: VideoPlayer? = layout.modules?.firstOrNull {
                    it.type == LayoutModuleType.VIDEO_PLAYER && it is VideoPlayer
                } as VideoPlayer?
                val schedule: Schedule? = layout.modules?.firstOrNull {
                    it.type == LayoutModuleType.SCHEDULE && it is Schedule
                } as Schedule?
                val channel: Channel? = videoPlayer?.channels?.find { channel ->
                    channel.affiliateId == media.affiliateId
                }
                // The media is replaced only when the new layout has a channel with the same
                // affiliate id; otherwise the previous media is kept.
                media = channel?.let { MediaUtil.toMedia(it) } ?: media
                // Falls back from the schedule's current video rating to the media rating and then
                // to "N/A"; with no schedule and a null media rating, the result is "N/A".
                currentRating = schedule?.currentVideo?.rating?.value ?: media.rating ?: "N/A"
                // Only the geo status continues downstream; the layout, media and rating are
                // passed on through the fields.
                return@map geoStatus
            }
            .flatMap { geoStatus ->
                Observable.just(geoStatus)
                        .checkAuthZ(context, media, currentRating, authorizationWorkflow)
            }
            .flatMap { (authorizationStatus, geoStatus) ->
                if (authorizationStatus.adobeError) {
                    // When the authorization status has an Adobe error, no new manifest is
                    // requested and the manifest given at construction is emitted again.
                    return@flatMap Observable.just(manifest to authorizationStatus)
                }

                // geo!! throws if the geo status has no geo; that error reaches doOnError, which
                // stops the player.
                Entitlement.requestPlayManifest(media.toEntitlementParams(authorizationStatus.authorization,
                        geoStatus.geo!!, streamQuality), media.brand)
                        .onErrorResumeNext {
                            // If the manifest request fails, the construction manifest is emitted
                            // instead, so an entitlement failure does not end the chain.
                            return@onErrorResumeNext Observable.just(manifest)
                        }
                        .map { it to authorizationStatus }
            }
            .checkPlayManifestErrors()
            .doOnError { stop() }
            .share()

    /**
     * Must follow both observer fields, since it subscribes to them. Subscribing here keeps
     * currentPlayingAssetId updated even when no outside code listens for content changes.
     */
    init {
        compositeSubscription.add(contentChangedObserver().subscribe())

        // Track longer video progress
        var timeCounter = 0
        // Ticks every second, but ticks only count while playing; after 30 counted seconds a live
        // progress event is sent and the counter resets. Paused ticks are skipped without
        // resetting the counter.
        compositeSubscription.add(
                Observable.interval(1, TimeUnit.SECONDS)
                        .filter { isPlaying() }
                        .map { ++timeCounter }
                        .filter { timeCounter >= 30 }
                        .map {
                            videoEvent.progressLive(streamQuality)
                            timeCounter = 0
                        }
                        .subscribe())

        // Track friendly errors
        compositeSubscription.add(
                errorObserver().subscribeOn(Schedulers.io())
                        .trackError()
                        .subscribe())

        // Track stalling
        compositeSubscription.add(
                player.stallingObserver()
                        .subscribeOn(Schedulers.io())
                        .map { it to player.getCurrentPosition(TimeUnit.SECONDS) }
                        .trackVideoStalling(videoEvent)
                        .subscribe())

        // This subscription is what drives the re-authorization chain. After an error, the Rx
        // stream terminates, so later content changes are no longer re-authorized.
        compositeSubscription.add(
                authorizationUpdatedObserver()
                        .subscribeOn(Schedulers.io())
                        .subscribe({ manifest ->
                            Groot.debug("AuthorizationUpdatedObserver", manifest.toString())
                        }, { error ->
                            Groot.error("AuthorizationUpdatedObserver", error.message.toString())
                        })
        )
    }

    /**
     * Ads are not supported by this live player, so reading this property or adEvent throws.
     */
    override val ads: Ads
        get() = throw UnsupportedOperationException()

    override val adEvent: AdEvent
        get() = throw UnsupportedOperationException()

    /**
     * Adds player-loaded tracking to the base prepare, passing 0 as the value.
     */
    override fun prepare(): Observable<MediaPlayer> {
        return super.prepare().trackPlayerLoaded(videoEvent, 0)
    }

    override fun start() {
        super.start()

        if (!startedPlayback) {
            startedPlayback = true
            videoEvent.playbackStart(0)
        }
    }

    /**
     * Pausing is unsupported here; canPause() returns false so callers can check before calling.
     */
    override fun pause() {
        throw UnsupportedOperationException()
    }

    override fun startAt(millis: Int, playPreRoll: Boolean) {
        throw UnsupportedOperationException()
    }

    override fun canPause(): Boolean {
        return false
    }

    override fun getDuration(): Int {
        throw UnsupportedOperationException()
    }

    /**
     * Delegates straight to Walkman, unlike the other position and seek methods, which throw.
     */
    override fun getCurrentPosition(timeUnit: TimeUnit): Int {
        return player.getCurrentPosition(timeUnit)
    }

    override fun seekTo(millis: Int) {
        throw UnsupportedOperationException()
    }

    override fun isInAd(): Boolean {
        throw UnsupportedOperationException()
    }

    override fun getThumbnailUrlForTime(millis: Int): String {
        throw UnsupportedOperationException()
    }

    override fun positionBoundaryCrossedObserver(positions: IntArray): Observable<Int> {
        throw UnsupportedOperationException()
    }

    /**
     * Unsubscribes the timer, tracking and authorization chains before the base class releases the
     * player.
     */
    override fun release() {
        compositeSubscription.unsubscribe()
        super.release()
    }

    /**
     * Returns the one shared instance built above, so every caller shares a single filter and
     * asset-id record.
     */
    override fun contentChangedObserver(): Observable<Metadata> {
        return contentChangedObserver
    }

    /**
     * Returns the shared chain, so all subscribers see one geo, layout and authorization run per
     * content change.
     */
    override fun authorizationUpdatedObserver(): Observable<PlayManifest> {
        return authorizationUpdatedObserver
    }
}

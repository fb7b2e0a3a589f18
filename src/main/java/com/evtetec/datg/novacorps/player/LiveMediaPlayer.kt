/*
 * Plays a live channel through a Walkman player, using the first asset URL of the manifest's first
 * channel as the data source, set during construction. Player metadata is filtered into a stream
 * of content changes, one per newly seen non-ad asset. Each change after the first reruns the geo
 * check, refetches the channel layout, updates media, rating and current video, rechecks
 * authorization and obtains a fresh play manifest. Every subscription made in init is held in one
 * CompositeDisposable that release() disposes. The first start() call publishes the starting
 * media, and seeking, duration, thumbnails and ad queries throw.
 */
package com.evtetec.datg.novacorps.player

import android.content.Context
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.model.AuthLevel
import com.evtetec.datg.nebula.entitlement.Entitlement
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.nebula.entitlement.param.EntitlementParams
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.param.LayoutModuleParams
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.auth.Authorized
import com.evtetec.datg.novacorps.auth.NotAuthorized
import com.evtetec.datg.novacorps.geo.GeoStatus
import com.evtetec.datg.novacorps.geo.GeoWorkflow
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.creation.LivePlayerCreation
import com.evtetec.datg.novacorps.player.event.trackError
import com.evtetec.datg.novacorps.player.event.trackVideoStalling
import com.evtetec.datg.novacorps.player.extension.checkAuthZ
import com.evtetec.datg.novacorps.player.extension.checkGeoErrors
import com.evtetec.datg.novacorps.player.extension.checkPlayManifestErrors
import com.evtetec.datg.novacorps.player.extension.checkPlutoErrors
import com.evtetec.datg.novacorps.player.extension.getChannel
import com.evtetec.datg.novacorps.player.extension.getCurrentVideo
import com.evtetec.datg.novacorps.player.extension.getSchedule
import com.evtetec.datg.novacorps.player.extension.getVideoPlayer
import com.evtetec.datg.novacorps.player.extension.videoPlayerSize
import com.evtetec.datg.novacorps.player.extension.toMedia
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.model.MediaAnalyticsData
import com.evtetec.datg.novacorps.player.model.PlayerCreationSequenceResult
import com.evtetec.datg.novacorps.player.model.Restriction
import com.evtetec.datg.novacorps.player.model.StreamQuality
import com.evtetec.datg.novacorps.player.nrf.NrfResolver
import com.evtetec.datg.novacorps.player.util.Util
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.model.Metadata
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit

/**
 * A live [MediaPlayer].
 */
class LiveMediaPlayer(
    private val context: Context,
    internal var media: Media,
    private var currentRating: String,
    private var channelLayout: Layout,
    private val manifest: PlayManifest,
    private val geoWorkflow: GeoWorkflow,
    private val authorizationWorkflow: AuthorizationWorkflow,
    private val streamQuality: StreamQuality,
    private val player: Walkman,
    private val videoInfo: VideoInfo,
    private val restrictions: List<Restriction> = emptyList(),
    private val locale: EntitlementParams.Locale? = null,
    private val videoPlayerSize: String = context.videoPlayerSize(),
    private val tokenType: String? = "ap",
    private val mvpd: String? = null,
    private val parentalPin: String? = null,
    private val frequencyCappingId: String? = null,
    private val nrfResolver: NrfResolver? = null,
    private val hashedIp: String? = null,
    private val usPrivacy: String? = null,
    private val isChildApp: Boolean = false,
    status: GeoStatus? = null
) : BaseMediaPlayer(player) {

    /**
     * Holds every subscription made in init; once release() disposes it, no further content-change
     * or authorization work runs.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Built once from the affiliate ID the media had at construction, so later reassignments of
     * media in the refresh chain do not change the layout request parameters.
     */
    private val moduleParams = LayoutModuleParams.Builder(AuthLevel.AUTHENTICATED)
        .affiliateId(this.media.affiliateId)
        .build()

    /**
     * Emits a new Media each time the refreshed schedule's current video differs from the stored
     * video; as a PublishSubject it delivers only changes made after a subscriber joins.
     */
    private val mediaChangedSubject = PublishSubject.create<Media>()
    /**
     * Completed at most once, by the first start() call, and replays that media to anyone who
     * subscribes later.
     */
    private var mediaStartedSubject = SingleSubject.create<Media>()

    /**
     * The video on air at construction, taken from the initial schedule and geo status; null when
     * there is no schedule or no current video, which start() treats as a fallback case.
     */
    private var video: Video? = this.channelLayout.getSchedule()?.getCurrentVideo(status)

    /**
     * Missing concurrency fields become empty strings rather than null.
     */
    private val concurrencyMonitoringData: ConcurrencyMonitoringData = ConcurrencyMonitoringData(
        manifest.concurrencyData?.token ?: "",
        manifest.concurrencyData?.id ?: "",
        manifest.concurrencyData?.contentId ?: ""
    )

    /**
     * Ensures start() publishes the starting media only on its first call, even though base
     * start() runs every time.
     */
    private var startedPlayback = false
    /**
     * ID of the last non-ad asset seen in metadata, used to drop repeated metadata for the same
     * asset.
     */
    private var currentPlayingAssetId: String? = null

    private var contentChangedObservable: Observable<Metadata>
    private var authorizationUpdatedObservable: Observable<PlayManifest>

    init {
        // Needs at least one channel with at least one asset; an empty list throws here, during
        // construction.
        val entitlementChannel = manifest.channels[0]

        val url = entitlementChannel.assets[0].url
        player.setDataSource(url, Util.translateAssetProperties(manifest))

        // Emits once per new non-ad asset, skipping the first one.
        contentChangedObservable = metadataObservable()
            .filter {
                val assetInfo = it.assetInfo
                // Because doOnNext records the ID before skip(1), the first asset becomes the
                // baseline without being emitted; for example, metadata for assets A, A, an ad,
                // then B passes A and B, and only B reaches subscribers.
                assetInfo != null && !assetInfo.isAd && assetInfo.assetId != currentPlayingAssetId
            }
            .doOnNext { currentPlayingAssetId = it.assetId }
            .skip(1)
            .share()

        // Runs geo, layout, authorization and manifest steps in that order for each content
        // change; an error anywhere terminates the shared stream for every subscriber, so no later
        // content changes are processed.
        authorizationUpdatedObservable = contentChangedObservable()
            .flatMapSingle {
                geoWorkflow.start(context)
                    .checkGeoErrors(this.media.affiliateId)
                    .subscribeOn(Schedulers.io())
            }
            .map { PlayerCreationSequenceResult(it) }
            .flatMap { result ->
                LivePlayerCreation.requestLiveChannelLayout(
                    this.channelLayout.resource ?: "",
                    moduleParams
                )
                    .checkPlutoErrors(this.channelLayout)
                    .map {
                        // Pairs the fresh layout with the geo result because the next step needs
                        // both.
                        it to result
                    }.toObservable()
            }
            .flatMapSingle { (layout, result) ->
                this.channelLayout = layout

                val videoPlayer = layout.getVideoPlayer()
                val schedule = layout.getSchedule()

                val newChannel = videoPlayer?.channels
                    ?.find { it.id == this.media.id }
                // If the refreshed layout has no channel matching the current media ID, the
                // previous media is kept.
                this.media = newChannel?.let { it.toMedia() } ?: this.media

                // The rating falls back from the current schedule video's rating to the media's
                // rating, then to "N/A".
                this.currentRating = schedule
                    ?.getCurrentVideo(result.geoStatus)?.rating?.value ?: this.media.rating
                        ?: "N/A"

                schedule?.getCurrentVideo(result.geoStatus)
                    ?.let { currentVideo ->
                        if (video == null || video != currentVideo) {
                            video = currentVideo

                            val analyticsData = MediaAnalyticsData(
                                currentVideo,
                                entitlementChannel.locale,
                                entitlementChannel.timeDelay,
                                newChannel?.brand?.analyticsId,
                                nrfResolver?.isNrf(newChannel?.id ?: this.media.id) ?: false
                            )

                            mediaChangedSubject.onNext(
                                currentVideo.toMedia(
                                    analyticsData,
                                    newChannel?.affiliateId,
                                    newChannel?.title
                                )
                            )
                        }
                    }

                // Authorization is checked against the just-updated media and rating, so a rating
                // change can change the outcome.
                Single.just(result).checkAuthZ(
                    context,
                    this.media,
                    this.currentRating,
                    authorizationWorkflow,
                    mvpd
                )
            }
            .flatMap { result ->
                val authorizationStatus = result.authorizationStatus
                // On an authorization service error, the manifest given at construction is
                // re-emitted instead of requesting a new one.
                if (authorizationStatus is NotAuthorized &&
                    authorizationStatus.reason == NotAuthorized.Reason.SERVICE_ERROR
                ) {
                    Observable.just(manifest)
                } else {
                    // Every other status, including other NotAuthorized reasons, still requests a
                    // manifest, with a null authorization unless the status is Authorized.
                    val authorization = (authorizationStatus as? Authorized)?.authorization
                    Entitlement.requestPlayManifest(
                        this.media.toEntitlementParams(
                            context,
                            authorization,
                            result.geoStatus?.geo!!,
                            streamQuality,
                            authorization?.mvpd,
                            locale,
                            videoPlayerSize = videoPlayerSize,
                            tokenType = tokenType,
                            parentalPin = parentalPin,
                            frequencyCappingId = frequencyCappingId,
                            hashedIp = hashedIp,
                            adUsPrivacy = usPrivacy
                        ),
                        this.media.brand,
                        context = context
                    )
                        .onErrorReturnItem(manifest)
                        .map { playManifest -> result.copy(playManifest = playManifest) }
                        .checkPlayManifestErrors()
                        .map { it.playManifest!! }
                        .toObservable()
                }
            }
            .doOnError {
                // Ensure that the player is stopped when we encounter any failure.
                stop()
            }
            .share()

        // This subscription keeps currentPlayingAssetId tracking metadata from construction on,
        // whether or not anyone else subscribes; the shared stream lets later subscribers reuse
        // it.
        compositeDisposable.add(
            contentChangedObservable()
                .subscribe()
        )

        compositeDisposable.add(
            errorObservable().subscribeOn(Schedulers.io()).trackError().subscribe()
        )

        compositeDisposable.add(
            player.stallingObservable().subscribeOn(Schedulers.io())
                .trackVideoStalling(videoInfo, -1)
                .subscribe()
        )

        // Subscribing here is what starts the refresh chain; results and errors are only logged,
        // and an error ends the chain for good.
        compositeDisposable.add(
            authorizationUpdatedObservable()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Groot.debug("AuthorizationUpdatedObservable", it.toString())
                }, {
                    Groot.error("AuthorizationUpdatedObservable", "${it.message}")
                })
        )
    }

    override fun getVideoInfo(): VideoInfo = videoInfo

    override fun getRestrictions(): List<Restriction> = restrictions

    override fun getConcurrencyMonitoringData(): ConcurrencyMonitoringData = concurrencyMonitoringData

    override fun authorizationUpdatedObservable(): Observable<PlayManifest> =
        authorizationUpdatedObservable

    /**
     * Disposes this player's subscriptions before the base class releases the player.
     */
    override fun release() {
        compositeDisposable.dispose()
        super.release()
    }

    /**
     * Live playback offers no ad, duration, thumbnail, seek, startAt or boundary queries; each of
     * these methods throws UnsupportedOperationException.
     */
    override fun getAds(): Ads {
        throw UnsupportedOperationException()
    }

    /**
     * Live streams cannot be paused.
     */
    override fun canPause(): Boolean {
        return false
    }

    override fun contentChangedObservable(): Observable<Metadata> {
        return contentChangedObservable
    }

    /**
     * Position comes straight from the underlying player in the requested unit.
     */
    override fun getCurrentPosition(timeUnit: TimeUnit): Int {
        return player.getCurrentPosition(timeUnit)
    }

    override fun getDuration(): Int {
        throw UnsupportedOperationException()
    }

    override fun getThumbnailUrlForTime(current: Int, metadata: Metadata?): String {
        throw UnsupportedOperationException()
    }

    override fun isInAd(): Boolean {
        throw UnsupportedOperationException()
    }

    override fun mediaChangedObservable(): Observable<Media> {
        return mediaChangedSubject
    }

    override fun mediaStartedSingle(): Single<Media> = mediaStartedSubject

    override fun positionBoundaryCrossedObservable(positions: IntArray): Observable<Int> {
        throw UnsupportedOperationException()
    }

    override fun seekTo(position: Int) {
        throw UnsupportedOperationException()
    }

    override fun start() {
        super.start()

        if (!startedPlayback) {
            startedPlayback = true

            // Copies the mutable field into a local val so it can be smart-cast after the null
            // check.
            val video = video
            if (video != null) {
                val entitlementChannel = manifest.channels[0]
                val channel = channelLayout.getVideoPlayer().getChannel()
                val brand = channel?.brand

                // Builds the starting media from the current video, the first entitlement
                // channel's locale and time delay, and the layout's channel brand and affiliate;
                // unlike the refresh chain, NRF is looked up by the entitlement channel ID.
                val media = video.toMedia(
                        MediaAnalyticsData(
                                video,
                                entitlementChannel.locale,
                                entitlementChannel.timeDelay,
                                brand?.analyticsId,
                                nrfResolver?.isNrf(entitlementChannel.id) ?: false
                        ),
                        channel?.affiliateId,
                        channel?.title
                )
                mediaStartedSubject.onSuccess(media)
            } else {
                // Without a known current video, the media is published as it stands, which may
                // already have been replaced by a refresh.
                mediaStartedSubject.onSuccess(media)
            }
        }
    }

    override fun startAt(position: Int, autoPlay: Boolean) {
        throw UnsupportedOperationException()
    }
}

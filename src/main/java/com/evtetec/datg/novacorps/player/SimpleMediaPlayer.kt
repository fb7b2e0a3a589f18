/*
 * Wraps a Walkman player for one ad-free asset: the data source is created during construction and
 * Rx streams are layered over the player. For live playback, a segment change service pushes Media
 * updates, and any that differ from the current media are emitted on mediaChangedObservable. start
 * reports the current media once on mediaStartedSingle. Errors and stalls are tracked from
 * construction, and metadata is recorded from the first start. Every subscription made here is
 * held in one CompositeDisposable, which release disposes before releasing the base player.
 */
package com.evtetec.datg.novacorps.player

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.entitlement.model.PlayManifest
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.ad.EmptyAds
import com.evtetec.datg.novacorps.player.event.SegmentChangeService
import com.evtetec.datg.novacorps.player.event.trackError
import com.evtetec.datg.novacorps.player.event.trackVideoStalling
import com.evtetec.datg.novacorps.player.model.Media
import com.evtetec.datg.novacorps.player.multilanguage.LanguageRepository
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
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit

class SimpleMediaPlayer(
    assetUrl: String,
    headers: Map<Any, Any>?,
    private val isLive: Boolean,
    private val player: Walkman,
    private val videoInfo: VideoInfo,
    private var media: Media? = null,
    languageRepository: LanguageRepository? = null,
    subtitleInfo: ExternalSubtitleDataSourceInfo? = null,
    private val segmentChangeService: SegmentChangeService? = null
) : BaseMediaPlayer(player, languageRepository) {

    private var startedPlayback = false
    private val compositeDisposable = CompositeDisposable()
    /**
     * True while the most recent stalling event was STARTED.
     */
    private var stalled: Boolean = false

    private val mediaChangedSubject = PublishSubject.create<Media>()
    /**
     * A SingleSubject accepts only its first onSuccess, so later live starts do not emit again.
     */
    private var mediaStartedSubject: SingleSubject<Media> = SingleSubject.create()
    private val ads: Ads = EmptyAds()

    init {
        player.createDataSource(DataSourceInfo(assetUrl, headers, subtitleInfo))
    }

    /**
     * The filter lambda runs only on subscription, after currentPlayingAssetId has been
     * initialized. Only non-ad metadata whose asset id differs from the last one seen passes, and
     * skip(1) drops the first asset. For assets A, A, B, the second A is filtered out, A is
     * skipped and B is emitted. share lets all subscribers use one upstream subscription.
     */
    private var contentChangedObservable: Observable<Metadata> = metadataObservable()
        .filter {
            val assetInfo = it.assetInfo
            assetInfo != null && !assetInfo.isAd && assetInfo.assetId != currentPlayingAssetId
        }
        .doOnNext {
            currentPlayingAssetId = it.assetId
        }
        .skip(1)
        .share()

    private var currentPlayingAssetId: String? = null
    private var currentMetadata: Metadata? = null

    init {
        if (segmentChangeService != null) {
            compositeDisposable.add(
                segmentChangeService.segmentChange
                    // resubscribe five minutes after each completion or error
                    .repeatWhen {
                        it.delay(5, TimeUnit.MINUTES)
                    }
                    .doOnError { Groot.error("Segment Change Service Error", it) }
                    .retryWhen {
                        it.delay(5, TimeUnit.MINUTES)
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ newMedia ->
                        if (newMedia != this.media) {
                            this.media = newMedia
                            mediaChangedSubject.onNext(newMedia)
                        }
                    }, {
                        Groot.error("Segment Change Service Error", it)
                    }))
        }
        val errorObservable: Observable<WalkmanException> = errorObservable()
            .subscribeOn(Schedulers.io())

        // The media id is read once here, so later segment changes do not update the id that
        // errors are tracked with.
        compositeDisposable.add(
            errorObservable.trackError(
                media?.id
            ).subscribe()
        )

        // isInAd is always false in this class, so no stalling event is filtered out.
        val stallingEvent: Observable<StallingEvent> = player.stallingObservable()
            .filter { !isInAd() }

        // concatMap keeps events in order, and the position is read as each event is mapped.
        compositeDisposable.add(stallingEvent.concatMap { event ->
                Observable.just(event).trackVideoStalling(videoInfo, player.getCurrentPosition(TimeUnit.SECONDS))
            }
            .subscribe {
                stalled = it === StallingEvent.STARTED
            })
    }

    override fun pause() {
        if (canPause()) {
            super.pause()
        }
    }

    override fun release() {
        compositeDisposable.dispose()
        super.release()
    }

    override fun start() {
        // The metadata subscription is added only on the first start, so repeated starts do not
        // stack subscriptions.
        if (!startedPlayback) {
            startedPlayback = true

            compositeDisposable.add(
                metadataObservable().subscribe { currentMetadata = it }
            )
        }
        Groot.info("Starting playback")
        super.start()
        // Copied to a local so the null check holds for the call below.
        if (isLive) {
            val media = media

            if (media != null)
                mediaStartedSubject.onSuccess(media)
        }
    }

    override fun startAt(position: Int, autoStart: Boolean) {
        player.seekTo(position)
        start()
    }

    override fun authorizationUpdatedObservable(): Observable<PlayManifest> = Observable.never()

    override fun canPause(): Boolean = !isLive

    override fun contentChangedObservable(): Observable<Metadata> = contentChangedObservable

    override fun getCurrentPosition(timeUnit: TimeUnit): Int {
        return player.getCurrentPosition(timeUnit)
    }

    override fun getDuration(): Int {
        // Live streams report -1 instead of the player's duration.
        if (isLive) return -1

        return player.getDuration()
    }

    override fun getConcurrencyMonitoringData(): ConcurrencyMonitoringData {
            throw UnsupportedOperationException()
        }

    override fun getVideoInfo(): VideoInfo = videoInfo

    override fun getAds(): Ads = ads

    override fun getThumbnailUrlForTime(time: Int, innerMetadata: Metadata?): String = ""

    override fun isInAd(): Boolean = false

    /**
     * Only live players forward segment changes; the other case never emits.
     */
    override fun mediaChangedObservable(): Observable<Media> = if (isLive) {
        mediaChangedSubject
    } else {
        Observable.never()
    }

    override fun mediaStartedSingle(): Single<Media> = mediaStartedSubject
}

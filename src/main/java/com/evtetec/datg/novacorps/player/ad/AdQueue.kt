/*
 * Plays the ads of one ad break in order, and reports each step of the break through a set of
 * subjects. Linear ads go through the queue player. TrueX and other interactive ads go through
 * VpaidPlayerEventsManager, which gets the web view. prepare fills adList, sums adBreakDuration
 * and hands the playable asset URLs to the queue player. startNextAd then starts the head of
 * adList, and each AdResult decides whether the head is polled and the next ad started or the
 * break completes. adList, currentAdInfo, isVpaidAdPlaying and adBreakDuration are shared with the
 * one-second progress streams, so prepare must run before startNextAd, and release drops every
 * live subscription.
 */
package com.evtetec.datg.novacorps.player.ad

import android.webkit.WebView
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.InstrumentationCode.ErrorCode
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.Ad.AdType
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.QueuePlayer
import com.evtetec.datg.novacorps.player.ad.extension.errorBeacon
import com.evtetec.datg.novacorps.player.ad.extension.isTrueXAd
import com.evtetec.datg.novacorps.player.ad.extension.translateErrorCodeToVastError
import com.evtetec.datg.novacorps.player.ad.interactive.TrueXEvent
import com.evtetec.datg.novacorps.player.ad.interactive.VpaidEvent
import com.evtetec.datg.novacorps.player.ad.interactive.VpaidManager.State
import com.evtetec.datg.novacorps.player.ad.model.AdInfo
import com.evtetec.datg.novacorps.player.ad.model.AdQuartile
import com.evtetec.datg.novacorps.player.ad.model.AdResult
import com.evtetec.datg.walkman.Walkman
import com.evtetec.datg.walkman.WalkmanException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**
 * webView and videoId are only passed on to interactive ads, and a null videoId is sent as an
 * empty string.
 */
class AdQueue(
        val webView: WebView?,
        private val streamId: String,
        private val queuePlayer: QueuePlayer,
        private val videoId: String? = null) : Ads,
        AdControls {

    private var adBreak: AdBreak? = null

    /**
     * Set in prepare to the sum of the queued ads' durations, then lowered by each ad's duration
     * as its result arrives, so it holds the duration of the current ad plus the ads after it.
     */
    private var adBreakDuration = 0

    /**
     * Fixed at prepare to the number of ads that passed the filters, and copied into every AdInfo.
     */
    private var adBreakSize = 0

    private val adFirstQuartileSubject = PublishSubject.create<AdInfo>()

    private val adMidpointSubject = PublishSubject.create<AdInfo>()

    private val adThirdQuartileSubject = PublishSubject.create<AdInfo>()

    /**
     * The head is always the ad now playing; it is polled only after its result is handled.
     */
    private val adList = ConcurrentLinkedQueue<Ad>()

    /**
     * Replaced each time an ad starts; the started, completed and quartile emissions dereference
     * it with !!, so it must be set before any of them fire.
     */
    internal var currentAdInfo: AdInfo? = null

    private val adBreakStartedSubject: PublishSubject<AdBreak> = PublishSubject.create<AdBreak>()

    private val adBreakCompletedSubject: PublishSubject<AdBreak> = PublishSubject.create<AdBreak>()

    private val trueXEventSubject = PublishSubject.create<Pair<Ad, TrueXEvent>>()

    private val adStartedSubject = PublishSubject.create<AdInfo>()

    private val adCompletedSubject = PublishSubject.create<AdInfo>()

    private val vpaidEventSubject = PublishSubject.create<Pair<Ad, VpaidEvent>>()

    private val clickThruEventSubject = PublishSubject.create<String>()

    private val vpaidStateChangeSubject = PublishSubject.create<State>()

    /**
     * True from the start of a TrueX or VPAID ad until its Single terminates, through doFinally;
     * while true, the position comes from vpaidAdPosition and isInAd reports true.
     */
    private var isVpaidAdPlaying = false

    private val compositeDisposable = CompositeDisposable()

    private val interactiveAdDisposable = CompositeDisposable()

    private val vpaidPlayerEventsManager = VpaidPlayerEventsManager()

    private var vpaidAdPosition = 0

    /**
     * share lets both progress streams run off one timer while at least one of them is subscribed.
     */
    private val intervalObservable = Observable.interval(1L, TimeUnit.SECONDS).share()

    /**
     * On each tick during an ad this emits the break paired with the time left: for example,
     * adBreakDuration 30 and position 12 give 18. Repeated values are suppressed and negative ones
     * dropped.
     */
    private val adBreakProgressObservable = intervalObservable
            .filter { isInAd() }
            .map { adBreakDuration - getCurrentPosition() }
            .distinctUntilChanged()
            .filter { it >= 0 && adBreak != null }
            .map { adBreak!! to it }
            .share()

    /**
     * switchMap restarts the ticker for each started ad and stops it at the next completed-ad
     * emission, pairing that ad with the current position.
     */
    private val adProgressObservable = adStartedObservable()
            .switchMap { adInfo ->
                intervalObservable
                        .takeUntil(adCompletedObservable())
                        .map { adInfo to getCurrentPosition() }
            }.share()

    override fun canPause() = true

    /**
     * Builds a new unfired list on each call: a duration of 30000 gives thresholds of 7500, 15000
     * and 22500.
     */
    internal fun getAdQuartilesFromAd(): List<AdQuartile> {
        val adQuartileSegmentSize = queuePlayer.getDuration() / 4f
        return listOf(AdQuartile(AdQuartile.Type.FIRST_QUARTILE, adQuartileSegmentSize, false),
                AdQuartile(AdQuartile.Type.MIDPOINT, adQuartileSegmentSize * 2f, false),
                AdQuartile(AdQuartile.Type.THIRD_QUARTILE, adQuartileSegmentSize * 3f, false))
    }

    /**
     * The VAST error code depends on whether the ad is linear. The ping is held in
     * compositeDisposable so that release cancels it, and a failure is only logged.
     */
    private fun fireVastErrorBeacon(
        ad: Ad? = currentAdInfo?.ad,
        oops: Oops,
        isLinear: Boolean
    ) {
        val adPosition = queuePlayer.getCurrentPosition(TimeUnit.MILLISECONDS)
        val adPingObservable = ad.errorBeacon(
            oops.translateErrorCodeToVastError(isLinear),
            adPosition
        )
        compositeDisposable.add(
            adPingObservable.subscribe(
                {

                },
                {
                    Groot.debug("Failed to fire ad beacon")
                })
        )
    }

    private fun setupInteractiveAdsObservables(ad: Ad) {
        // Subscriptions made for the previous interactive ad are dropped before this ad's are made.
        interactiveAdDisposable.clear()
        // map only forwards each pause, resume or stop request to the manager; the empty subscribe
        // is what activates it.
        interactiveAdDisposable.add(vpaidStateChangeSubject.map {
            when (it) {
                State.RESUME -> vpaidPlayerEventsManager.resume()
                State.PAUSE -> vpaidPlayerEventsManager.pause()
                State.STOP -> vpaidPlayerEventsManager.stop()
            }
        }.subscribe())

        // Kept in compositeDisposable, so it lasts until release rather than being cleared when
        // the next interactive ad starts.
        compositeDisposable.add(vpaidPlayerEventsManager.adPositionObservable
                .subscribe {
                    vpaidAdPosition = it
                })
        interactiveAdDisposable.add(vpaidPlayerEventsManager.vastErrorBeaconObservable
                .subscribe {
                    fireVastErrorBeacon(ad, it, false)
                })
    }

    /**
     * Prepares the queue player, announces the ad, starts quartile tracking and playback, then
     * waits for completion. Any error becomes LINEAR_AD_ERROR, so the break goes on to the next
     * ad.
     */
    private fun startLinearAd(): Single<AdResult> {
        var adQuartileDisposable: Disposable? = null
        return queuePlayer.prepare().toObservable()
                .doOnNext { adStartedSubject.onNext(currentAdInfo!!) }
                .flatMap {
                    // Held in a local variable so that doFinally can dispose it once the ad ends
                    // or fails.
                    adQuartileDisposable = quartileObservable(getAdQuartilesFromAd())
                            .observeOn(Schedulers.io())
                            .subscribe({ },
                            {
                                Groot.error("AdQueue", "Linear Ad Quartile")
                            })
                    it.start()
                    it.completionObservable()
                }
                .map { AdResult.LINEAR_COMPLETED }
                .doOnError {
                    // Only a WalkmanException fires an error beacon, and only an IO error also
                    // stops the queue player.
                    if (it is WalkmanException) {
                        if (it.errorCode == ErrorCode.IO) {
                            queuePlayer.stop()
                        }

                        fireVastErrorBeacon(oops = it, isLinear = true)
                    }
                }
                .onErrorReturn { AdResult.LINEAR_AD_ERROR }
                .doFinally { adQuartileDisposable?.dispose() }
                .firstOrError()
    }

    private fun startNextAdResult(ad: Ad, retryCount: Int): Single<AdResult> {
        // retryCount starts at 1 and grows by one for each ad, and the break index falls back to
        // -1 when there is no break.
        currentAdInfo = AdInfo(ad, retryCount, adBreak?.index ?: -1, adBreakSize)

        // When the config is absent, TrueX and VPAID are both treated as enabled.
        val truexEnabled = Guardians.videoPlayer?.ads?.truexEnabled ?: true
        val vpaidEnabled = Guardians.videoPlayer?.ads?.vpaidEnabled ?: true

        return when {
            ad.isTrueXAd -> if (truexEnabled) startTrueXAd(ad) else Single.just(AdResult.TRUE_X_IGNORED)
            // Interactive ads with VPAID off are ignored rather than played.
            ad.isInteractive() -> if (vpaidEnabled) startVpaidAd(ad) else Single.just(AdResult.VPAID_IGNORED)
            else -> startLinearAd()
        }
    }

    private fun startTrueXAd(ad: Ad): Single<AdResult> {
        isVpaidAdPlaying = true
        adStartedSubject.onNext(currentAdInfo!!)
        setupInteractiveAdsObservables(ad = ad)
        return vpaidPlayerEventsManager.startTrueXAd(ad, currentAdInfo!!, webView,
                videoId ?: "", adBreak, streamId)
                .doFinally { isVpaidAdPlaying = false }
    }

    private fun startVpaidAd(ad: Ad): Single<AdResult> {
        isVpaidAdPlaying = true
        adStartedSubject.onNext(currentAdInfo!!)
        setupInteractiveAdsObservables(ad = ad)
        return vpaidPlayerEventsManager.startVpaidAd(ad, currentAdInfo!!, webView,
                videoId ?: "")
                .doFinally { isVpaidAdPlaying = false }
    }

    // Interactive ads report their position in seconds
    override fun getCurrentPosition(timeUnit: TimeUnit) =
            if (isVpaidAdPlaying) {
                // With a vpaidAdPosition of 12 and MILLISECONDS requested, this returns 12000.
                timeUnit.convert(vpaidAdPosition.toLong(), TimeUnit.SECONDS).toInt()
            } else {
                queuePlayer.getCurrentPosition(timeUnit)
            }

    override fun getAdBreaks(): List<AdBreak> {
        return if (adBreak != null) listOf(adBreak!!) else emptyList()
    }

    override fun getAdBreakForPosition(position: Int): AdBreak {
        throw UnsupportedOperationException()
    }

    override fun isAdGraceActive() = false

    override fun isInAd() = queuePlayer.isPlaying() || isVpaidAdPlaying

    override fun isPlayingInteractiveAd() = isVpaidAdPlaying

    /**
     * The pause request is always sent on to the interactive-ad subscription, but the queue player
     * is paused only while it is playing.
     */
    override fun pause() {
        vpaidStateChangeSubject.onNext(State.PAUSE)
        if (queuePlayer.isPlaying()) {
            queuePlayer.pause()
        }
    }

    /**
     * Resets the previous break's queue and duration first, so calling prepare again replaces the
     * break rather than adding to it.
     */
    fun prepare(adBreak: AdBreak?) {
        this.adBreak = adBreak
        adList.clear()
        adBreakDuration = 0

        // Queue only linear ads that have an asset to play
        adBreak?.adGroups?.forEach { adGroup ->
            adGroup.ads?.
                    filter { !it.assetUrl.isNullOrEmpty() }?.
                    filter { it.adType != AdType.NON_LINEAR_AD && it.adType != AdType.UNKNOWN }?.
                    forEach { ad ->
                        adList.add(ad)
                        adBreakDuration += ad.duration
                    }
        }
        // Counts only the ads that passed both filters.
        adBreakSize = adList.size

        // Only non-interactive, playable ads become data sources, in queue order; interactive ads
        // stay in adList but get no data source.
        adList.filter { !it.isInteractive() && it.isPlayable() && it.assetUrl != null }.forEach { ad ->
            queuePlayer.setDataSource(ad.assetUrl!!)
        }
    }

    override fun release() {
        compositeDisposable.clear()
        interactiveAdDisposable.clear()
    }

    /**
     * The queue player is restarted only when the current ad is a LINEAR_AD.
     */
    override fun resume() {
        vpaidStateChangeSubject.onNext(State.RESUME)
        if (currentAdInfo?.ad?.adType == AdType.LINEAR_AD) {
            queuePlayer.start()
        }
    }

    override fun seekToSingle(positionMs: Int): Single<MediaPlayer> = throw UnsupportedOperationException()

    /**
     * Announces the break before starting the first ad with a retryCount of 1.
     */
    fun startNextAd(): Observable<Walkman> {
        adBreak?.let { adBreakStartedSubject.onNext(it) }
        return startNextAd(1)
    }

    override fun stop() {
        vpaidStateChangeSubject.onNext(State.STOP)
        queuePlayer.stop()
    }

    override fun startAt(position: Int, isFromUser: Boolean) {
        throw UnsupportedOperationException()
    }

    private fun startNextAd(retryCount: Int): Observable<Walkman> {
        // fromCallable defers the break-completed emission until the stream is subscribed, and
        // then emits the queue player.
        val onComplete: Observable<Walkman> =
                Observable.fromCallable {
                    adBreak?.let { adBreakCompletedSubject.onNext(it) }
                }.map { queuePlayer }

        // Only the head of adList is started here; it is polled after its result, so the queue
        // always holds the current ad plus the ones still to play. An empty queue completes the
        // break at once.
        val nextAd = adList.peek() ?: return onComplete
        return Observable.just(nextAd)
                .flatMapSingle { startNextAdResult(it, retryCount) }
                .switchMap {
                    // Runs before the head is polled, so it subtracts the duration of the ad that
                    // just finished: for example, a total of 30 with a first ad of 15 leaves 15.
                    adBreakDuration -= adList.peek().duration
                    when (it) {
                        // A completed linear ad is polled and the next one is started with
                        // retryCount + 1; an empty queue completes the break.
                        AdResult.LINEAR_COMPLETED -> {
                            adCompletedSubject.onNext(currentAdInfo!!)
                            adList.poll()
                            if (adList.peek() != null) {
                                startNextAd(retryCount + 1)
                            } else {
                                onComplete
                            }
                        }
                        AdResult.VPAID_COMPLETED -> {
                            adCompletedSubject.onNext(currentAdInfo!!)
                            adList.poll()
                            if (adList.peek() != null) {
                                startNextAd(retryCount + 1)
                            } else {
                                onComplete
                            }
                        }
                        // A completed TrueX ad clears all the remaining ads and ends the break at
                        // once.
                        AdResult.TRUE_X_COMPLETED -> {
                            adCompletedSubject.onNext(currentAdInfo!!)
                            adList.clear()
                            onComplete
                        }
                        // A skipped TrueX ad is reported as completed with an error, and the break
                        // goes on.
                        AdResult.TRUE_X_SKIPPED -> {
                            currentAdInfo!!.completedWithError = true
                            adCompletedSubject.onNext(currentAdInfo!!)
                            adList.poll()
                            if (adList.peek() != null) {
                                startNextAd(retryCount + 1)
                            } else {
                                onComplete
                            }
                        }
                        // Failed and ignored ads are reported as completed with an error, and then
                        // the break goes on as usual.
                        AdResult.LINEAR_AD_ERROR,
                        AdResult.VPAID_IGNORED,
                        AdResult.TRUE_X_IGNORED -> {
                            currentAdInfo!!.completedWithError = true
                            adCompletedSubject.onNext(currentAdInfo!!)
                            adList.poll()
                            if (adList.peek() != null) {
                                startNextAd(retryCount + 1)
                            } else {
                                onComplete
                            }
                        }
                    }
                }
    }

    /**
     * The casts expose each subject as a plain Observable, so callers can only subscribe to it.
     */
    override fun adBreakStartedObservable() = adBreakStartedSubject as Observable<AdBreak>

    override fun adBreakCompletedObservable() = adBreakCompletedSubject as Observable<AdBreak>

    override fun adBreakProgressObservable() = adBreakProgressObservable

    /**
     * Ad break unlocking is not supported by this class.
     */
    override fun adBreakUnlockedObservable(): Observable<AdBreak> = throw UnsupportedOperationException()

    override fun adFirstQuartileObservable() = adFirstQuartileSubject as Observable<AdInfo>

    override fun adMidpointObservable() = adMidpointSubject as Observable<AdInfo>

    override fun adThirdQuartileObservable() = adThirdQuartileSubject as Observable<AdInfo>

    override fun adStartedObservable() = adStartedSubject as Observable<AdInfo>

    override fun adProgressObservable() = adProgressObservable

    override fun adCompletedObservable() = adCompletedSubject as Observable<AdInfo>

    override fun vpaidAdEventObservable() = vpaidEventSubject as Observable<Pair<Ad, VpaidEvent>>

    override fun clickThruUrlObservable() = clickThruEventSubject as Observable<String>

    override fun trueXAdEventObservable() = trueXEventSubject as Observable<Pair<Ad, TrueXEvent>>

    /**
     * Samples the position every duration/8 milliseconds, for example every 3750 ms for a duration
     * of 30000. An ad completion also counts as a sample at the full duration, so any quartile not
     * yet reached fires then.
     */
    internal fun quartileObservable(quartileList: List<AdQuartile>): Observable<AdQuartile> {
        return Observable.merge(
                Observable.interval(queuePlayer.getDuration() / 8L, TimeUnit.MILLISECONDS).map {
                    queuePlayer.getCurrentPosition()
                },
                adCompletedObservable().map { queuePlayer.getDuration() })
                .flatMap { currentPosition ->
                    Observable.fromIterable(quartileList)
                            .map { quartile -> Pair(quartile, currentPosition) }
                }
                .filter { pair -> !pair.first.fired && pair.second >= pair.first.position }
                .map { pair ->
                    when (pair.first.type) {
                        AdQuartile.Type.FIRST_QUARTILE -> adFirstQuartileSubject.onNext(currentAdInfo!!)
                        AdQuartile.Type.MIDPOINT -> adMidpointSubject.onNext(currentAdInfo!!)
                        AdQuartile.Type.THIRD_QUARTILE -> adThirdQuartileSubject.onNext(currentAdInfo!!)
                        else -> Unit
                    }
                    // Marking the quartile fired keeps later samples from firing it again.
                    pair.first.fired = true
                    pair.first
                }
    }
}

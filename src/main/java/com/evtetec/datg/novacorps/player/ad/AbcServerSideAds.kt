/*
 * Follows the ads stitched into one video stream and turns them into events: when ads and ad
 * breaks start, how far they have played, their quartiles, when they complete and when a break is
 * unlocked. Interactive ads (TrueX and VPAID) are passed to VpaidPlayerEventsManager. The entry
 * point is the asset id in the media player's metadata: ids matching a known ad start the ad
 * chain, and changing away from an ad completes it. Mutable state is shared through all the stream
 * lambdas: isInAd, the grace flag, currentAdInfo and each break's hasBeenWatched. prepare must run
 * before any getter or playback call, because it sets the lateinit fields and builds every
 * observable. Seeking and startAt read the watched flags, so an unwatched break before the target
 * plays before the seek finishes.
 */
package com.evtetec.datg.novacorps.player.ad

import android.webkit.WebView

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.Oops
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ad.extension.durationMinusInteractiveAds
import com.evtetec.datg.novacorps.player.ad.extension.endMinusInteractiveAds
import com.evtetec.datg.novacorps.player.ad.extension.errorBeacon
import com.evtetec.datg.novacorps.player.ad.extension.isTrueXAd
import com.evtetec.datg.novacorps.player.ad.extension.startMinusInteractiveAds
import com.evtetec.datg.novacorps.player.ad.extension.translateErrorCodeToVastError
import com.evtetec.datg.novacorps.player.ad.interactive.TrueXEvent
import com.evtetec.datg.novacorps.player.ad.interactive.VpaidEvent
import com.evtetec.datg.novacorps.player.ad.interactive.VpaidManager.State
import com.evtetec.datg.novacorps.player.ad.model.AdInfo
import com.evtetec.datg.novacorps.player.ad.model.AdResult
import com.evtetec.datg.novacorps.player.creation.VodPlayerCreation
import com.evtetec.datg.walkman.Walkman

import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import org.json.JSONObject

import java.util.HashMap
import java.util.HashSet
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.math.min

class AbcServerSideAds : ServerSideAds {

    /**
     * Set only by prepare; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var player: Walkman
    private lateinit var mediaPlayer: MediaPlayer

    private var webView: WebView? = null
    private var adBreaks: List<AdBreak>? = null
    /**
     * Ids compared with the metadata asset ids. A non-interactive ad contributes its uplynkId and
     * an interactive ad contributes its id.
     */
    private val adUplynkIds = HashSet<String>()

    private lateinit var videoId: String
    private lateinit var streamId: String
    /**
     * Keyed by Ad.hashCode(), so ads with equal hash codes share one entry and the last one
     * written wins.
     */
    private val adjustedAdsStreamValues = HashMap<Int, AdjustedStreamValues>()
    /**
     * Keyed by break id; prepare stores a break with a null id under the empty-string key.
     */
    private val adjustedAdBreaksStreamValues = HashMap<String, AdjustedStreamValues>()
    /**
     * Merged into adBreakCompletedObservable, so a completed TrueX ad completes its break without
     * ad-completion tracking.
     */
    private val interactiveAdBreakCompletedSubject = PublishSubject.create<AdBreak>()
    /**
     * prepareObservables subscribes handleInteractiveAd to this subject.
     */
    private val interactiveAdStartedSubject = PublishSubject.create<Pair<AdBreak, Ad>>()
    private val adCompletedSubject = PublishSubject.create<AdInfo>()
    /**
     * While an interactive ad plays, pause, resume and stop arrive here and are forwarded to the
     * events manager.
     */
    private val vpaidStateChangeSubject = PublishSubject.create<State>()
    private val adBreakUnlockedSubject = PublishSubject.create<AdBreak>()
    /**
     * Shared so that the completion and progress chains see a single stream of completions.
     */
    private val adCompletedObservable: Observable<AdInfo> = adCompletedSubject.share()
    /**
     * Set true when an ad starts and false when a break completes; break progress is reported only
     * while it is true.
     */
    private var isInAd = false
    private var isPlayingInteractiveAd = false

    /**
     * While true, ad starts and break starts are suppressed and crossed breaks are skipped.
     */
    private var isAdGraceActive = false
    private var adGracePeriod: Long = 0L

    /**
     * Counted in seconds; getCurrentPosition converts it from TimeUnit.SECONDS.
     */
    private var vpaidAdPosition: Int = 0
    /**
     * Holds the sentinel whenever no stitched ad is in progress.
     */
    private var currentAdInfo: AdInfo = EMPTY_AD_INFO
    private val vpaidPlayerEventsManager = VpaidPlayerEventsManager()

    private val compositeDisposable = CompositeDisposable()
    private val interactiveAdDisposable = CompositeDisposable()
    /**
     * Observable.interval is cold, so each progress subscription gets its own 200 ms timer.
     */
    private val intervalObservable: Observable<Long> = Observable.interval(200, TimeUnit.MILLISECONDS)

    /**
     * Assigned in prepareObservables; the matching getters throw if they are called before
     * prepare.
     */
    private lateinit var adBreakCompletedObservable: Observable<AdBreak>
    private lateinit var adBreakStartedObservable: Observable<AdBreak>
    private lateinit var adBreakProgressChangedObservable: Observable<Pair<AdBreak, Int>>
    private lateinit var adBreakBoundaryCrossedObservable: Observable<AdBreak>
    private lateinit var adFirstQuartileObservable: Observable<AdInfo>
    private lateinit var adMidPointObservable: Observable<AdInfo>
    private lateinit var adProgressObservable: Observable<Pair<AdInfo, Int>>
    private lateinit var adStartedObservable: Observable<AdInfo>
    private lateinit var adThirdQuartileObservable: Observable<AdInfo>

    init {
        // Grace length in milliseconds from config; 0 when the config is absent, which turns the
        // grace period off.
        adGracePeriod = Guardians.videoPlayer?.ads?.freeTime ?: 0
    }

    /**
     * lastOrNull takes the last match in list order, so this is the latest-starting break only if
     * adBreaks is sorted by start. The comparison is strict: with breaks at 0 and 60000, position
     * 60000 returns the break at 0.
     */
    private fun getPrecedingAdBreak(position: Int): AdBreak = this.adBreaks?.lastOrNull {
        it.start < position
    } ?: NO_AD_BREAK

    override fun isAdGraceActive() = isAdGraceActive

    override fun isInAd() = isInAd

    fun setAdGraceActive(state: Boolean) {
        isAdGraceActive = state
    }

    override fun isPlayingInteractiveAd() = isPlayingInteractiveAd

    fun setPlayingInteractiveAd(state: Boolean) {
        isPlayingInteractiveAd = state
    }

    override fun adFirstQuartileObservable(): Observable<AdInfo> = adFirstQuartileObservable

    override fun adMidpointObservable(): Observable<AdInfo> = adMidPointObservable

    override fun adThirdQuartileObservable(): Observable<AdInfo> = adThirdQuartileObservable

    override fun adBreakCompletedObservable(): Observable<AdBreak> = adBreakCompletedObservable

    override fun adBreakStartedObservable(): Observable<AdBreak> = adBreakStartedObservable

    override fun adBreakProgressObservable(): Observable<Pair<AdBreak, Int>> = adBreakProgressChangedObservable

    override fun adBreakUnlockedObservable(): Observable<AdBreak> = adBreakUnlockedSubject.share()

    override fun adCompletedObservable(): Observable<AdInfo> = adCompletedObservable

    override fun adStartedObservable(): Observable<AdInfo> = adStartedObservable

    override fun adProgressObservable(): Observable<Pair<AdInfo, Int>> = adProgressObservable

    override fun vpaidAdEventObservable(): Observable<Pair<Ad, VpaidEvent>> = vpaidPlayerEventsManager.vpaidEventObservable

    override fun clickThruUrlObservable(): Observable<String> = vpaidPlayerEventsManager.clickThruEventObservable

    override fun trueXAdEventObservable(): Observable<Pair<Ad, TrueXEvent>> = vpaidPlayerEventsManager.trueXEventObservable

    override fun getAdAdjustedStartPosition(ad: Ad): Int = getAdjustedStartPosition(ad)

    override fun getAdAdjustedEndPosition(ad: Ad): Int = getAdjustedEndPosition(ad)

    override fun getCurrentPosition(timeUnit: TimeUnit): Int {
        // The VPAID position is converted from seconds, e.g. 12 with MILLISECONDS gives 12000.
        return if (isPlayingInteractiveAd) {
            timeUnit.convert(vpaidAdPosition.toLong(), TimeUnit.SECONDS)
        } else {
            val playerPosition = player.getCurrentPosition()
            // The reported position is relative to the start of the ad playing, as the ad progress
            // counts it; with no ad playing the player position is reported.
            timeUnit.convert((playerPosition - getAdjustedStartPosition(currentAdInfo.ad)).toLong(), TimeUnit.MILLISECONDS)
        }.toInt()
    }

    override fun pause() {
        // This takes effect only once setupInteractiveAdsObservables has subscribed the subject
        // for the current interactive ad.
        if (isPlayingInteractiveAd) {
            vpaidStateChangeSubject.onNext(State.PAUSE)
        } else {
            player.pause()
        }
    }

    /**
     * Handles a crossed break that is already watched or falls inside the grace period by seeking
     * to its adjusted end, then emits the position it lands on.
     */
    override fun playOnBoundaryCrossedObservable(): Observable<Int> = adBreakBoundaryCrossedObservable.filter {
        it.hasBeenWatched || isAdGraceActive()
    }.flatMapSingle {
        // No seek when the playhead is already past the end, so a break is never jumped backwards
        // into.
        if (player.getCurrentPosition() > getAdjustedEndPosition(it)) {
            Single.just(Unit)
        } else {
            player.seekToSingle(getAdjustedEndPosition(it))
        }
    }.map { player.getCurrentPosition() }

    /**
     * Must be the first call; a null adBreaks list leaves the id set and position tables empty.
     */
    override fun prepare(
        mediaPlayer: MediaPlayer,
        player: Walkman,
        webView: WebView?,
        adBreaks: List<AdBreak>?,
        videoId: String
    ) {
        this.adBreaks = adBreaks
        this.mediaPlayer = mediaPlayer
        this.player = player
        this.webView = webView
        // addAll adds to what is already there, so ids from an earlier prepare call stay in the
        // set.
        this.adUplynkIds.addAll(adBreaks
            ?.flatMap { it.adGroups ?: emptyList() }
            ?.flatMap { it.ads ?: emptyList() }
            ?.mapNotNull { if (!it.isInteractive()) it.uplynkId else it.id } ?: emptyList()
        )
        // Adjusted positions are computed once here, so the 200 ms polling only does map reads.
        adBreaks
            ?.flatMap { it.adGroups ?: emptyList() }
            ?.flatMap { it.ads ?: emptyList() }
            ?.forEach { adjustedAdsStreamValues[it.hashCode()] = getAdStreamPositions(it) }
        adBreaks?.forEach { adjustedAdBreaksStreamValues[it.id ?: ""] = getAdBreakStreamPositions(it) }
        // The stream id is reused per videoId through VodPlayerCreation.videoStreamIds. Otherwise
        // it is the videoId followed by a random number in 0 until Int.MAX_VALUE, e.g. "abc" and
        // 12345 give "abc12345".
        VodPlayerCreation.videoStreamIds[videoId]?.let { streamId = it } ?: run {
            streamId = videoId.plus(Random().nextInt(Int.MAX_VALUE))
            VodPlayerCreation.videoStreamIds[videoId] = streamId
        }
        // Comes last because the stream lambdas read adBreaks, player and the position tables set
        // above.
        prepareObservables(videoId)
    }

    private fun prepareObservables(videoId: String) {
        this.videoId = videoId

        // Reset so that the first metadata change is not taken as completing an ad from an earlier
        // session.
        currentAdInfo = EMPTY_AD_INFO

        // Emits once per change of asset id. It is shared so the boundary chain and the ad-start
        // chain use a single upstream subscription.
        val metadataChangedObservable = mediaPlayer.metadataObservable()
            .distinctUntilChanged { metadata -> metadata.assetId }
            .share()

        // Maps each change to "is an ad asset" and keeps only true values after
        // distinctUntilChanged. The chain therefore emits on the move from content into ads, and
        // ad-to-ad changes within a break do not emit again.
        adBreakBoundaryCrossedObservable = metadataChangedObservable
            .map { (assetId) -> adUplynkIds.contains(assetId) }
            .distinctUntilChanged()
            .filter { it }
            .map {
                val position = player.getCurrentPosition()
                // Uses the break containing the position, falling back to the break whose start is
                // nearest, e.g. position 59000 with breaks at 0 and 60000 picks 60000. With no
                // breaks, minBy gives null and the sentinel is filtered out.
                getAdBreakForPosition(position) ?: adBreaks?.minBy { abs(position - it.start) } ?: NO_AD_BREAK
            }
            .filter { it != NO_AD_BREAK }
            .share()

        adBreakStartedObservable = adBreakBoundaryCrossedObservable
            .filter { it.hasBeenWatched.not() && isAdGraceActive().not() }
            .share()

        // Every 200 ms while in an ad, emits the milliseconds left until the break's adjusted end,
        // e.g. end 90000 at position 75000 gives 15000; negative values are dropped. The takeUntil
        // lambda runs only on emission, after adBreakCompletedObservable has been assigned below.
        adBreakProgressChangedObservable = adBreakStartedObservable
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { adBreak ->
                intervalObservable
                    .takeUntil(adBreakCompletedObservable())
                    .map { player.getCurrentPosition() }
                    .filter { isInAd() && getAdjustedEndPosition(adBreak) - it >= 0 }
                    .map { Pair(adBreak, getAdjustedEndPosition(adBreak) - it) }
            }.share()

        adStartedObservable = metadataChangedObservable
            .doOnNext {
                // Runs on every asset change before filtering, so moving to a new ad or back to
                // content completes the previous ad. This happens only while something subscribes
                // to adStartedObservable.
                if (currentAdInfo != EMPTY_AD_INFO) {
                    adCompletedSubject.onNext(currentAdInfo) // This is to handle back to back Ad scenario
                }
            }
            .filter { adUplynkIds.contains(it.assetId) && !isAdGraceActive() }
            .map {
                // The ad is found from the position and asset id; its break is found by membership
                // in the break's groups.
                val ad = getAdForPosition(player.getCurrentPosition(), it.assetId)
                val adBreak = getAdBreakForAd(ad)
                Pair(ad, adBreak)
            }
            .filter { !it.second.hasBeenWatched }
            .map {
                // Index is 1-based within the break, the break index is -1 if the break is not in
                // the list, and size is the break's total ad count.
                val info = AdInfo(it.first, getIndex(it.first), adBreaks?.indexOf(it.second) ?: -1, getSize(it.second))
                currentAdInfo = info
                // share() makes these side effects run once per start, however many subscribers
                // there are.
                isInAd = true

                if (it.first.isInteractive()) {
                    interactiveAdStartedSubject.onNext(Pair(it.second, it.first))
                }

                info
            }.share()

        // Emits the milliseconds played since the ad's adjusted start every 200 ms, until the next
        // ad completion of any ad.
        adProgressObservable = adStartedObservable()
            .flatMap { info ->
                intervalObservable
                    .takeUntil(adCompletedObservable())
                    .map { player.getCurrentPosition() }
                    .map { Pair(info, it - getAdjustedStartPosition(info.ad)) }
            }
            .share()

        // Stitched ads are detected by polling; interactive ads get their quartiles from the
        // events manager.
        adFirstQuartileObservable = Observable.merge(
            quartileObservable(0.25),
            vpaidPlayerEventsManager.adFirstQuartileObservable
        ).share()
        adMidPointObservable = Observable.merge(
            quartileObservable(0.5),
            vpaidPlayerEventsManager.adMidPointObservable
        ).share()
        adThirdQuartileObservable = Observable.merge(
            quartileObservable(0.75),
            vpaidPlayerEventsManager.adThirdQuartileObservable
        ).share()

        adBreakCompletedObservable = Observable.merge(
            adCompletedObservable
                .filter {
                    // Only the last ad completes a break: in a 3-ad break, index 3 equals size 3.
                    // An ad not found in its break has index 0 and never matches.
                    it.index == it.adBreakSize
                }.map {
                    getAdBreakForAd(it.ad)
                }.filter {
                    it != NO_AD_BREAK && !it.hasBeenWatched
                }.doOnNext {
                    // Marks the break watched before unlocking it, so later crossings of this
                    // break go through the skip path in playOnBoundaryCrossedObservable.
                    it.hasBeenWatched = true
                    adBreakUnlockedSubject.onNext(it)
                }
                .share(),
            interactiveAdBreakCompletedSubject
        ).doOnNext {
            // Clearing here stops the next asset change from completing the break's last ad a
            // second time.
            currentAdInfo = EMPTY_AD_INFO
        }.share()

        // Each interactive ad is handled in turn. Afterwards the interactive flag is cleared and
        // stitched playback restarts, whatever the result.
        compositeDisposable.add(interactiveAdStartedSubject.flatMapSingle {
            handleInteractiveAd(it.first, it.second, getAdjustedEndPosition(it.first))
                .doFinally {
                    setPlayingInteractiveAd(false)
                    player.start()
                }
        }.subscribe())

        // On every break completion isInAd is cleared. With a grace period, the grace flag is set,
        // the chain waits the period, and then the flag is cleared.
        compositeDisposable.add(adBreakCompletedObservable
            .doOnNext { isInAd = false }
            .filter { adGracePeriod > 0 }
            .map {
                setAdGraceActive(true)
                Groot.debug("Ad grace period started")
            }
            .delay(adGracePeriod, TimeUnit.MILLISECONDS)
            .doAfterNext { setAdGraceActive(false) }
            .subscribe {
                setAdGraceActive(false)
                Groot.debug("Ad grace period finished")

                // When grace ends, the break preceding the playhead counts as watched; an unlock
                // event goes out only for a real break.
                getPrecedingAdBreak(player.getCurrentPosition()).let {
                    it.hasBeenWatched = true
                    if (it !== NO_AD_BREAK) {
                        adBreakUnlockedSubject.onNext(it)
                    }
                }
            })
    }

    /**
     * Emits at most once per started non-interactive ad, when the playhead reaches adjusted start
     * plus duration times progress, e.g. start 30000, duration 8000 and 0.25 give 32000.
     */
    private fun quartileObservable(progress: Double): Observable<AdInfo> = adStartedObservable()
        .filter { !it.ad.isInteractive() }
        .flatMapSingle { adInfo ->
            val completionTrackingDuration = min((adInfo.ad.duration / 8).toLong(), MAX_QUARTILE_INTERVAL_MS)
            // Polls every duration/8 ms, capped at 500: a 2000 ms ad polls every 250 ms and an
            // 8000 ms ad every 500 ms.
            Observable.interval(completionTrackingDuration, TimeUnit.MILLISECONDS)
                .map { player.getCurrentPosition() }
                .filter { it >= getAdjustedStartPosition(adInfo.ad) + adInfo.ad.duration * progress }
                .firstOrError()
                .map { adInfo }
        }

    override fun resume() {
        if (isPlayingInteractiveAd) {
            vpaidStateChangeSubject.onNext(State.RESUME)
        } else {
            player.start()
        }
    }

    /**
     * If the target follows an unwatched break outside grace and the player is paused, it seeks
     * straight there and stays paused. If playing, it goes to the break start, waits for the break
     * to complete, then seeks on: a 60000 break and a 120000 target play the break first.
     */
    override fun seekToSingle(position: Int): Single<MediaPlayer> {
        val precedingAdBreak = getPrecedingAdBreak(position)
        // Read before seeking, because the seek may change the playing state.
        val isNotPlaying = player.isPlaying().not()
        return if (precedingAdBreak != NO_AD_BREAK && !precedingAdBreak.hasBeenWatched && !isAdGraceActive()) {
            if (isNotPlaying) {
                player.seekToSingle(position)
                    .map {
                        mediaPlayer.pause()
                        Unit
                    }
                    .map { mediaPlayer }
            } else {
                player.seekToSingle(precedingAdBreak.start)
                    .flatMap { adBreakCompletedObservable.firstOrError() }
                    .flatMap { player.seekToSingle(position) }
                    .map { mediaPlayer }
            }
        } else {
            player.seekToSingle(position)
                .map {
                    if (isNotPlaying) {
                        mediaPlayer.pause()
                    }
                }
                .map { mediaPlayer }
        }
    }

    override fun canPause(): Boolean = true

    override fun startAt(position: Int, startupAdEnabled: Boolean) {
        // With no breaks, it is a plain seek and play.
        if (adBreaks.orEmpty().size < 1) {
            player.seekTo(position)
            mediaPlayer.start()
            return
        }

        // Index of the last break starting before the position, 0 if none: breaks at 0, 300000 and
        // 600000 with position 400000 give 1.
        var index = 0
        adBreaks?.forEachIndexed { i, it ->
            if (it.start < position) index = i
        }

        val preRollAdBreak = adBreaks?.firstOrNull { it.start == 0 }
        // With a pre-roll and startup ads on, playback starts at 0. After the first break
        // completes, the indexed break is marked watched and playback jumps to the position. Break
        // 0 is set back to unwatched when another break was the indexed one.
        if (startupAdEnabled && preRollAdBreak != null) {
            adBreakCompletedObservable.observeOn(AndroidSchedulers.mainThread()).firstOrError()
                .subscribe { _ ->
                    adBreaks?.get(index)?.hasBeenWatched = true
                    player.seekTo(position)
                    if (index != 0) {
                        adBreaks?.get(0)?.hasBeenWatched = false
                    }
                }
            mediaPlayer.start()
        } else {
            // Breaks 0 through index are marked watched and unlocked. Because index defaults to 0,
            // starting at position 0 also unlocks a break at 0.
            for (i in 0..index) {
                adBreaks?.get(i)?.let {
                    it.hasBeenWatched = true
                    adBreakUnlockedSubject.onNext(it)
                }
            }
            player.seekTo(position)
            mediaPlayer.start()
        }
    }

    override fun stop() {
        if (isPlayingInteractiveAd) {
            vpaidStateChangeSubject.onNext(State.STOP)
        } else {
            player.stop()
        }
    }

    /**
     * Each adjusted getter falls back to the model's own value when prepare stored nothing for
     * that ad or break.
     */
    private fun getAdjustedEndPosition(ad: Ad): Int = (adjustedAdsStreamValues[ad.hashCode()]?.end) ?: ad.end

    private fun getAdjustedDuration(adBreak: AdBreak): Int = (adjustedAdBreaksStreamValues[adBreak.id]?.duration) ?: adBreak.duration

    private fun getAdjustedStartPosition(ad: Ad): Int = (adjustedAdsStreamValues[ad.hashCode()]?.start) ?: ad.start

    private fun getAdjustedEndPosition(adBreak: AdBreak): Int = (adjustedAdBreaksStreamValues[adBreak.id]?.end) ?: adBreak.end

    override fun getAdBreaks(): List<AdBreak> = this.adBreaks ?: emptyList()

    override fun getAdBreakAdjustedEndPosition(adBreak: AdBreak): Int = getAdjustedEndPosition(adBreak)

    override fun getAdBreakAdjustedDuration(adBreak: AdBreak): Int = getAdjustedDuration(adBreak)

    /**
     * Delegates to the ServerSideAds default.
     */
    override fun getAdBreakForPosition(position: Int): AdBreak? = super.getAdBreakForPosition(position)

    /**
     * With both ad kinds disabled it returns VPAID_IGNORED without pausing. Otherwise it pauses
     * and dispatches by ad type; a missing config counts as enabled.
     */
    private fun handleInteractiveAd(adBreak: AdBreak, ad: Ad, resumePosition: Int): Single<AdResult> {
        val currentAdInfo = AdInfo(ad, getIndex(ad), adBreaks?.indexOf(adBreak) ?: -1, getSize(adBreak))
        val truexEnabled = Guardians.videoPlayer?.ads?.truexEnabled ?: true
        val vpaidEnabled = Guardians.videoPlayer?.ads?.vpaidEnabled ?: true
        return if (!truexEnabled && !vpaidEnabled) {
            Single.just(AdResult.VPAID_IGNORED)
        } else {
            player.pause()

            val adResult = if (ad.isTrueXAd() && truexEnabled) {
                startTrueXAd(ad, adBreak, currentAdInfo)
            } else if (ad.isTrueXAd() && !truexEnabled) {
                Single.just(AdResult.TRUE_X_IGNORED)
            } else if (ad.isInteractive() && vpaidEnabled) {
                startVpaidAd(ad, currentAdInfo)
            } else {
                Single.just(AdResult.VPAID_IGNORED)
            }
            // Only a completed TrueX ad finishes its break here: the break is marked watched and
            // unlocked, and the player seeks to the break's adjusted end. The break completion is
            // emitted last so that listeners see the new state.
            adResult.doOnSuccess { result ->
                if (result == AdResult.TRUE_X_COMPLETED) {
                    adBreak.hasBeenWatched = true
                    adBreakUnlockedSubject.onNext(adBreak)
                    player.seekTo(resumePosition, true)
                    interactiveAdBreakCompletedSubject.onNext(adBreak)
                }
            }.doOnError { currentAdInfo.completedWithError = true }
        }
    }

    /**
     * Matches by equality across every group of every break; the first match wins, and the
     * sentinel is returned when none matches.
     */
    private fun getAdBreakForAd(ad: Ad): AdBreak {
        adBreaks?.forEach {
            for (group in it.adGroups ?: emptyList()) {
                for (groupAd in group.ads ?: emptyList()) {
                    if (groupAd == ad) {
                        return it
                    }
                }
            }
        }
        return NO_AD_BREAK
    }

    private fun startTrueXAd(ad: Ad, adBreak: AdBreak, adInfo: AdInfo): Single<AdResult> {
        // Set before the events manager starts, so pause, resume and stop are routed to the
        // interactive ad from the start; doFinally clears it.
        setPlayingInteractiveAd(true)
        setupInteractiveAdsObservables(ad)
        return vpaidPlayerEventsManager.startTrueXAd(ad, adInfo, webView, videoId, adBreak, streamId)
            .doFinally { setPlayingInteractiveAd(false) }
    }

    private fun startVpaidAd(ad: Ad, adInfo: AdInfo): Single<AdResult> {
        setPlayingInteractiveAd(true)
        setupInteractiveAdsObservables(ad)
        return vpaidPlayerEventsManager.startVpaidAd(ad, adInfo, webView, videoId)
            .doFinally { setPlayingInteractiveAd(false) }
    }

    private fun setupInteractiveAdsObservables(ad: Ad) {
        // Drops the previous ad's forwarders, so each command reaches only the current ad.
        interactiveAdDisposable.clear()
        interactiveAdDisposable.add(vpaidStateChangeSubject.map {
            when (it) {
                State.RESUME -> vpaidPlayerEventsManager.resume()
                State.PAUSE -> vpaidPlayerEventsManager.pause()
                State.STOP -> vpaidPlayerEventsManager.stop()
                else -> {
                }
            }
        }.subscribe())

        interactiveAdDisposable.add(vpaidPlayerEventsManager.adPositionObservable
            .subscribe { vpaidAdPosition = it })

        // Errors reported by the manager become VAST error beacons for this ad.
        interactiveAdDisposable.add(vpaidPlayerEventsManager.vastErrorBeaconObservable
            .subscribe { fireVastErrorBeacon(ad, it, false) })
    }

    /**
     * The beacon carries the current position in milliseconds. A failed send is only logged, and
     * the subscription is held until release.
     */
    private fun fireVastErrorBeacon(ad: Ad, error: Oops, isVpaidAd: Boolean) {
        val errorCode = error.translateErrorCodeToVastError(isVpaidAd)

        compositeDisposable.add(ad.errorBeacon(
            errorCode,
            player.getCurrentPosition(TimeUnit.MILLISECONDS)
        )
            .subscribe(
                {},
                {
                    Groot.debug("Failed to fire ad beacon")
                }
            ))
    }

    /**
     * Break values keep the original start but take end and duration from the interactive-ad
     * extensions.
     */
    private fun getAdBreakStreamPositions(adBreak: AdBreak) = AdjustedStreamValues(adBreak.start, adBreak.endMinusInteractiveAds(), adBreak.durationMinusInteractiveAds())

    /**
     * An interactive ad uses vpaidDuration; other ads use duration.
     */
    private fun getAdStreamPositions(ad: Ad) = AdjustedStreamValues(ad.startMinusInteractiveAds(this), ad.endMinusInteractiveAds(this),
        if (ad.isInteractive()) ad.vpaidDuration else ad.duration)

    /**
     * Searches the break that contains the position or is nearest to it. It keeps groups whose
     * first ad matches the id, using the same id rule as adUplynkIds. With several matches, the
     * group whose first ad starts nearest wins: starts at 30000 and 45000 with position 44000 pick
     * 45000. On ties the earlier group is kept.
     */
    private fun getAdForPosition(position: Int, uplynkId: String? = null): Ad {
        if(uplynkId == null) return NO_AD
        val adGroup = (getCurrentAdBreakOrNull(position)?.adGroups?.filter {
            val ad = it.ads?.firstOrNull()
            if (ad != null && !ad.isInteractive()) ad.uplynkId == uplynkId else ad?.id == uplynkId
        })?.let {
            when {
                it.size > 1 -> {
                    var group = it.first()
                    var closestDistance = abs(position - getAdjustedStartPosition(group.ads?.firstOrNull() ?: NO_AD))
                    it.drop(1).forEach { next ->
                        val nextDistance = abs(position - getAdjustedStartPosition(next.ads?.firstOrNull() ?: NO_AD))
                        if (closestDistance > nextDistance) {
                            group = next
                            closestDistance = nextDistance
                        }
                    }
                    group
                }
                else -> it.firstOrNull()
            }
        }
        return adGroup?.ads?.firstOrNull() ?: NO_AD
    }

    /**
     * The first break whose inclusive start..end range holds the position, otherwise the break
     * with the nearest start, keeping the earlier one on ties. Returns null only when adBreaks is
     * null or empty.
     */
    private fun getCurrentAdBreakOrNull(position: Int): AdBreak? {
        adBreaks?.firstOrNull {
            position in it.start..it.end
        }?.let {
            return it
        }

        // If position isn't found in an AdBreak,
        // return the adBreak with the startTime closest to parameter position
        return adBreaks?.let {
            when {
                it.isNotEmpty() -> {
                    var adBreak = it.first()
                    var closestDistance = abs(position - adBreak.start)
                    it.drop(1).forEach { next ->
                        val nextDistance = abs(position - next.start)
                        if (closestDistance > nextDistance) {
                            adBreak = next
                            closestDistance = nextDistance
                        }
                    }
                    adBreak
                }
                else -> null
            }
        }
    }

    /**
     * 1-based index within the break's flattened ads, matched by start and end rather than
     * identity, so the third ad gives 3. An ad not found gives 0, and a break with no groups gives
     * 1.
     */
    private fun getIndex(ad: Ad): Int {
        return (getAdBreakForAd(ad).adGroups?.map { it.ads ?: emptyList() }?.flatten()?.indexOfFirst {
            it.start == ad.start && it.end == ad.end
        } ?: 0) + 1
    }

    /**
     * Total ads across all groups; 0 for a null break or a break without groups.
     */
    private fun getSize(adBreak: AdBreak?): Int = adBreak?.adGroups?.map { it.ads ?: emptyList() }?.flatten()?.size ?: 0

    /**
     * clear() disposes current subscriptions but, unlike dispose(), lets both containers accept
     * new ones.
     */
    override fun release() {
        interactiveAdDisposable.clear()
        compositeDisposable.clear()
    }

    /**
     * These sentinels stand for "no break", "no ad" and "no ad info"; checks compare against these
     * instances.
     */
    private companion object {
        private const val MAX_QUARTILE_INTERVAL_MS = 500L
        private val NO_AD_BREAK = AdBreak(JSONObject("{}"))
        private val NO_AD = Ad(JSONObject("{}"))
        private val EMPTY_AD_INFO = AdInfo(NO_AD, -1, -1, -1)
    }
}

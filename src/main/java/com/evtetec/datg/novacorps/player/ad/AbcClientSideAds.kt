/*
 * Switches one surface between a content player and an ad queue player to run client-side ad
 * breaks for a VOD stream. prepare must run first. It stores the players, reuses or creates a
 * stream id per video, splits the given breaks into playable breaks and invalid ones with their
 * boundary positions, and builds the Rx streams. Boundary crossings, seeks and manual requests
 * feed the start stream, which loads a break into the AdQueue and gives it the display. The
 * queue's completion stream hands the display back, marks the break watched and may open a grace
 * period. Watched state lives on the shared AdBreak objects, and most places that set it to true
 * also emit the break on the unlocked subject.
 */
package com.evtetec.datg.novacorps.player.ad

import android.view.SurfaceHolder
import android.webkit.WebView
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.ads.model.Ad
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.QueuePlayer
import com.evtetec.datg.novacorps.player.ad.interactive.TrueXEvent
import com.evtetec.datg.novacorps.player.ad.interactive.VpaidEvent
import com.evtetec.datg.novacorps.player.ad.model.AdInfo
import com.evtetec.datg.novacorps.player.creation.VodPlayerCreation
import com.evtetec.datg.walkman.Walkman
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Random
import java.util.concurrent.TimeUnit

internal class AbcClientSideAds : ClientSideAds {
    /**
     * The grace period in milliseconds, as the delay in prepareObservers uses it; 0 when no config
     * value exists, and then no grace period ever starts.
     */
    private var adGracePeriod = Guardians.videoPlayer?.ads?.freeTime ?: 0L
    /**
     * Start positions of playable breaks above 0, watched through
     * positionBoundaryCrossedObservable; a break at 0 is never in this array.
     */
    private lateinit var adBreakBoundaryPositions: IntArray
    private var adBreaks: List<AdBreak>? = null
    private var currentAdBreak: AdBreak? = null
    /**
     * Start positions of invalid breaks, including 0, used only to detect crossings that unlock
     * them.
     */
    private lateinit var emptyAdBreakBoundaryPositions: IntArray
    private var emptyAdBreaks: List<AdBreak>? = null
    /**
     * True only while the grace delay after a completed break is running; while set, no break
     * starts and seeks skip the ad branch.
     */
    private var isAdGraceActive = false
    /**
     * Set by toggleAdStart and cleared by toggleAdEnd, so each toggle runs at most once per break.
     */
    private var isPlayingAds = false
    private var webView: WebView? = null

    /**
     * Emits a break's start when a playing seek must show that break first.
     */
    private val seekAdBreakStartedSubject = PublishSubject.create<Int>()
    private val manualAdBreakStartedSubject = PublishSubject.create<Int>()
    /**
     * Carries invalid breaks found by a seek or startAt into the empty-break stream, which unlocks
     * them.
     */
    private val emptyAdBreakSubject = PublishSubject.create<AdBreak>()
    /**
     * Emits every break that gets marked watched.
     */
    private val adBreakUnlockedSubject = PublishSubject.create<AdBreak>()

    /**
     * All lateinit fields are set in prepare; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adQueue: AdQueue
    private lateinit var adBreakCompletedObserver: Observable<AdBreak>
    private lateinit var adBreakProgressObserver: Observable<Pair<AdBreak, Int>>
    private lateinit var adBreakStartedObserver: Observable<AdBreak>
    private lateinit var emptyAdBreakCrossedObserver: Observable<AdBreak>
    private lateinit var adProgressObserver: Observable<Pair<AdInfo, Int>>
    private lateinit var clickThruUrlObserver: Observable<String>
    private lateinit var vpaidAdEventObserver: Observable<Pair<Ad, VpaidEvent>>
    private lateinit var trueXAdEventObserver: Observable<Pair<Ad, TrueXEvent>>

    private lateinit var surfaceHolder: SurfaceHolder
    private lateinit var player: Walkman
    private lateinit var queuePlayer: Walkman
    private lateinit var mediaPlayer: MediaPlayer
    private lateinit var streamId: String

    /**
     * Disposed in release; RxJava disposes anything added after that at once.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun prepare(
            mediaPlayer: MediaPlayer,
            player: Walkman,
            queuePlayer: Walkman,
            surfaceHolder: SurfaceHolder,
            webView: WebView?,
            adBreaks: List<AdBreak>?,
            videoId: String
    ) {
        this.mediaPlayer = mediaPlayer
        this.player = player
        this.queuePlayer = queuePlayer
        this.surfaceHolder = surfaceHolder
        this.webView = webView

        // The same video keeps the stream id it was first given
        if (VodPlayerCreation.videoStreamIds[videoId] != null) {
            streamId = VodPlayerCreation.videoStreamIds[videoId]!!
        } else {
            // A random non-negative int is appended, for example videoId "abc" and 12345 give
            // "abc12345", and the result is stored so later prepares of that video reuse it.
            streamId = videoId + Random().nextInt(Int.MAX_VALUE)
            VodPlayerCreation.videoStreamIds[videoId] = streamId
        }
        // The cast throws ClassCastException if the queue player passed in is not a QueuePlayer.
        adQueue = AdQueue(webView, streamId, queuePlayer as QueuePlayer, videoId)

        // Keep AdBreaks with a non-negative start that have at least one ad with an asset URL
        val filteredAdBreaks: MutableList<AdBreak> = mutableListOf()
        val boundaryPositions: MutableList<Int> = mutableListOf()

        // A null list leaves both lists empty. Example: starts -1, 0 and 30000 keep 0 and 30000,
        // but only 30000 becomes a boundary.
        adBreaks
                ?.filter { it.start >= 0 }
                ?.filter { it.adGroups?.any { it.ads?.any { !it.assetUrl.isNullOrEmpty() } == true } == true }
                ?.forEach { adBreak ->
                    filteredAdBreaks.add(adBreak)
                    if (adBreak.start > 0) {
                        boundaryPositions.add(adBreak.start)
                    }
                }

        adBreakBoundaryPositions = boundaryPositions.toIntArray()
        this.adBreaks = filteredAdBreaks

        // Invalid AdBreaks are tracked separately so they can be unlocked when crossed
        val filteredEmptyAdBreaks: MutableList<AdBreak> = mutableListOf()
        val emptyBoundaryPositions: MutableList<Int> = mutableListOf()

        // This reads the unfiltered input, so a break dropped above can still land here if isValid
        // returns false for it.
        adBreaks
                ?.filter { !it.isValid() }
                ?.forEach { adBreak ->
                    filteredEmptyAdBreaks.add(adBreak)
                    emptyBoundaryPositions.add(adBreak.start)
                }

        emptyAdBreakBoundaryPositions = emptyBoundaryPositions.toIntArray()
        emptyAdBreaks = filteredEmptyAdBreaks

        // Must come after both arrays are assigned, because the observers read them.
        prepareObservers(videoId)
    }

    override fun release() {
        adQueue.release()
        // Disposing also ends a running grace delay, and its doOnDispose clears the grace flag.
        compositeDisposable.dispose()
    }

    override fun canPause(): Boolean {
        return true
    }

    override fun seekToSingle(position: Int): Single<MediaPlayer> {
        // Both lookups take the last break in list order whose start is strictly below the target.
        val emptyAdBreak = getPrecedingEmptyAdBreak(position)
        val currentAdBreak = getPrecedingAdBreak(position)
        val isCurrentlyPlaying = player.isPlaying()

        // The invalid break is unlocked whichever branch the seek then takes.
        if (emptyAdBreak?.hasBeenWatched == false) {
            emptyAdBreakSubject.onNext(emptyAdBreak)
        }

        // An unwatched preceding AdBreak is started before seeking, unless paused or in the ad grace period
        return if (currentAdBreak?.hasBeenWatched == false && !isAdGraceActive()) {
            // When paused, the seek skips the ad and the break stays unwatched, and the player is
            // paused again after seeking.
            if (!isCurrentlyPlaying) {
                player.seekToSingle(position)
                        .map { mediaPlayer.pause() }
                        .map { mediaPlayer }
            } else {
                // The emitted start goes through the start stream's filters; the seek waits for
                // the next completion emission before it runs.
                Single.fromCallable { seekAdBreakStartedSubject.onNext(currentAdBreak.start) }
                        .flatMap { adBreakCompletedObserver.firstOrError() }
                        .flatMap { player.seekToSingle(position) }
                        .map { mediaPlayer }
            }
        } else {
            // The earlier play state is restored by pausing again only if the player was paused
            // before the seek.
            player.seekToSingle(position)
                    .map {
                        if (!isCurrentlyPlaying) {
                            mediaPlayer.pause()
                        }
                    }
                    .map { mediaPlayer }
        }
    }

    override fun startAt(positionInMillis: Int, autoPlay: Boolean) {
        // With no playable breaks, playback starts at the position directly.
        val adBreakCount = adBreaks?.size ?: 0
        if (adBreakCount < 1) {
            player.seekTo(positionInMillis)
            mediaPlayer.start()
            return
        }

        // Strictly before the start position, so an invalid break starting exactly there is not
        // unlocked here.
        val emptyAdBreak = emptyAdBreaks?.lastOrNull { positionInMillis > it.start }
        if (emptyAdBreak?.hasBeenWatched == false) {
            emptyAdBreakSubject.onNext(emptyAdBreak)
        }

        // indexOfLast gives -1 when no break starts before the position, and max clamps that to 0.
        // Example: starts 0, 600000 and 1200000 at 900000 give index 1.
        val adBreakIndex = adBreaks?.indexOfLast { positionInMillis > it.start } ?: 0
        val lastVodBreakIndex = Math.max(adBreakIndex, 0)

        if (autoPlay) {
            // When a break exists at 0, content starts and the code waits for the next completion
            // before unlocking the break before the resume point and starting the player.
            if (getAdBreakForPosition(0) != null) {
                player.seekTo(positionInMillis)
                compositeDisposable.add(Single.fromCallable { mediaPlayer.start() }
                        .flatMap { adBreakCompletedObserver.firstOrError() }
                        .map {
                            adBreaks?.get(lastVodBreakIndex)?.apply {
                                hasBeenWatched = true
                                adBreakUnlockedSubject.onNext(this)
                            }
                            Unit
                        }
                        .map {
                            if (lastVodBreakIndex != 0) {
                                // Break 0 is put back to unwatched whenever the resume point lies
                                // past a later break.
                                adBreaks?.get(0)?.hasBeenWatched = false
                            }
                        }
                        .subscribe { _ -> player.start() })
                return
            } else {
                // With no playable break at 0, an unwatched invalid break within 200 ms of 0 is
                // unlocked instead.
                val emptyAdBreak = getEmptyAdBreakForPosition(0)
                if (emptyAdBreak?.hasBeenWatched == false) {
                    emptyAdBreakSubject.onNext(emptyAdBreak)
                }
            }
        }

        // Break 0 is marked watched without an unlocked emission. Example: resuming at 900000 with
        // index 1 marks break 1 watched and emits it, then resets break 0 once start returns; at
        // position 0 break 0 stays watched.
        adBreaks?.get(0)?.hasBeenWatched = true
        adBreaks?.get(lastVodBreakIndex)?.apply {
            hasBeenWatched = true
            adBreakUnlockedSubject.onNext(this)
        }

        player.seekTo(positionInMillis)
        compositeDisposable.add(Observable.fromCallable { mediaPlayer.start() }
                .map {
                    if (lastVodBreakIndex != 0) {
                        adBreaks?.get(0)?.hasBeenWatched = false
                    }
                }
                .subscribe())
    }

    override fun startAdBreakAtPosition(positionInMillis: Int) {
        // Goes through the same mapping and filters as a boundary crossing, so a watched break, a
        // running ad or an active grace period drops it.
        manualAdBreakStartedSubject.onNext(positionInMillis)
    }

    override fun pause() {
        adQueue.pause()
    }

    override fun resume() {
        adQueue.resume()
    }

    override fun stop() {
        adQueue.stop()
    }

    override fun getCurrentPosition(timeUnit: TimeUnit): Int {
        return adQueue.getCurrentPosition(timeUnit)
    }

    override fun isInAd(): Boolean {
        // Reflects the toggle flag, not the AdQueue's own state.
        return isPlayingAds
    }

    override fun isPlayingInteractiveAd(): Boolean {
        return adQueue.isPlayingInteractiveAd()
    }

    override fun getAdBreaks(): List<AdBreak> {
        return adBreaks.orEmpty()
    }

    override fun adBreakStartedObservable(): Observable<AdBreak> {
        return adBreakStartedObserver
    }

    override fun adBreakCompletedObservable(): Observable<AdBreak> {
        return adBreakCompletedObserver
    }

    override fun adBreakProgressObservable(): Observable<Pair<AdBreak, Int>> {
        return adBreakProgressObserver
    }

    override fun adStartedObservable(): Observable<AdInfo> {
        return adQueue.adStartedObservable()
    }

    override fun adFirstQuartileObservable(): Observable<AdInfo> {
        return adQueue.adFirstQuartileObservable()
    }

    override fun adMidpointObservable(): Observable<AdInfo> {
        return adQueue.adMidpointObservable()
    }

    override fun adThirdQuartileObservable(): Observable<AdInfo> {
        return adQueue.adThirdQuartileObservable()
    }

    override fun adCompletedObservable(): Observable<AdInfo> {
        return adQueue.adCompletedObservable()
    }

    override fun adProgressObservable(): Observable<Pair<AdInfo, Int>> {
        return adProgressObserver
    }

    override fun clickThruUrlObservable(): Observable<String> {
        return clickThruUrlObserver
    }

    override fun vpaidAdEventObservable(): Observable<Pair<Ad, VpaidEvent>> {
        return vpaidAdEventObserver
    }

    override fun trueXAdEventObservable(): Observable<Pair<Ad, TrueXEvent>> {
        return trueXAdEventObserver
    }

    private fun markAdBreakAsWatched(adBreak: AdBreak) {
        // Only the first list entry equal to the argument is updated.
        adBreaks?.firstOrNull { adBreak == it }?.apply {
            hasBeenWatched = true
            adBreakUnlockedSubject.onNext(this)
        }
    }

    private fun getPrecedingAdBreak(position: Int): AdBreak? {
        // For a list sorted by start, this is the nearest break before the position.
        return adBreaks?.lastOrNull { it.start < position }
    }

    private fun getPrecedingEmptyAdBreak(position: Int): AdBreak? {
        return emptyAdBreaks?.lastOrNull { it.start < position }
    }

    private fun getEmptyAdBreakForPosition(position: Int): AdBreak? {
        return emptyAdBreaks?.firstOrNull {
            // The window is inclusive, so a break at 30000 matches any position from 29800 to
            // 30200.
            it.start - 200L <= position && it.start + 200L >= position
        }
    }

    private fun prepareObservers(videoId: String) {
        // Merges manual, boundary and seek positions and moves them to the main thread, so the
        // filters and toggles read state there. share connects only while something subscribes, so
        // nothing starts without a subscriber.
        adBreakStartedObserver = manualAdBreakStartedSubject
                .mergeWith(mediaPlayer.positionBoundaryCrossedObservable(adBreakBoundaryPositions))
                .mergeWith(seekAdBreakStartedSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .map { getAdBreakForPosition(it) }
                .filter { !it.hasBeenWatched }
                .filter { !isInAd() }
                .filter { !isAdGraceActive() }
                .map {
                    // currentAdBreak must be set before the ad starts, since the completion stream
                    // reads it with !!.
                    currentAdBreak = it
                    adQueue.prepare(currentAdBreak)
                    toggleAdStart()
                    currentAdBreak!!
                }
                .share()

        // A crossing with no invalid break inside the 200 ms window emits nothing.
        emptyAdBreakCrossedObserver = mediaPlayer
                .positionBoundaryCrossedObservable(emptyAdBreakBoundaryPositions)
                .flatMap { getEmptyAdBreakForPosition(it)?.let { b -> Observable.just(b) } ?: Observable.empty() }
                .share()
                .mergeWith(emptyAdBreakSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { !isInAd() }
                .filter { !it.isValid() }
                .doOnNext {
                    it.hasBeenWatched = true
                    adBreakUnlockedSubject.onNext(it)
                }
                .share()

        // Emits the break that just ended, and throws if a completion arrives before any break has
        // started.
        adBreakCompletedObserver = adQueue.adBreakCompletedObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    toggleAdEnd()
                    currentAdBreak!!
                }.share()

        adBreakProgressObserver = adQueue.adBreakProgressObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .share()

        adProgressObserver = adQueue.adProgressObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .share()

        vpaidAdEventObserver = adQueue.vpaidAdEventObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .share()

        trueXAdEventObserver = adQueue.trueXAdEventObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .share()

        clickThruUrlObserver = adQueue.clickThruUrlObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .share()

        // This subscription keeps the completion stream connected from prepare on, so toggleAdEnd
        // runs for every completion even without outside observers. Example: a 30000 ms free time
        // blocks every break start for 30 s after each break ends.
        compositeDisposable.add(
                adBreakCompletedObserver
                        .filter { adGracePeriod > 0 }
                        .map {
                            setAdGraceActive(true)
                            Groot.debug("Ad grace period started")
                        }
                        .delay(adGracePeriod, TimeUnit.MILLISECONDS)
                        .doOnDispose { setAdGraceActive(false) }
                        .subscribe {
                            setAdGraceActive(false)
                            Groot.debug("Ad grace period finished")

                            // A break the content passed during the grace period is marked
                            // watched, so it does not fire on a later seek.
                            val adBreak = getPrecedingAdBreak(mediaPlayer.getCurrentPosition())
                            adBreak?.apply {
                                hasBeenWatched = true
                                adBreakUnlockedSubject.onNext(this)
                            }
                        }
        )
    }

    private fun toggleAdEnd() {
        if (isPlayingAds) {
            // The queue player lets go of the surface before the content player takes it back.
            queuePlayer.setDisplay(null)
            isPlayingAds = false
            mediaPlayer.setDisplay(surfaceHolder)
            markAdBreakAsWatched(currentAdBreak!!)
            mediaPlayer.start()
        }
    }

    private fun toggleAdStart() {
        if (!isPlayingAds) {
            // The content player is paused and detached before the queue player gets the surface,
            // and a failed ad start is only logged.
            mediaPlayer.pause()
            mediaPlayer.setDisplay(null)
            isPlayingAds = true
            queuePlayer.setDisplay(surfaceHolder)

            compositeDisposable.add(adQueue.startNextAd()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { Groot.error("Failed to start next ad.") })
            )
        }
    }

    /**
     * Also set from outside this class; true blocks break starts just as the grace delay does.
     */
    fun setAdGraceActive(adGraceActive: Boolean) {
        isAdGraceActive = adGraceActive
    }

    override fun isAdGraceActive(): Boolean {
        return isAdGraceActive
    }

    override fun adBreakUnlockedObservable(): Observable<AdBreak> {
        // Each call wraps the subject again, so subscribers receive only breaks emitted after they
        // subscribe.
        return adBreakUnlockedSubject.share()
    }

    /**
     * Invalid breaks are marked watched only while this stream has a subscriber.
     */
    internal fun emptyAdBreakCrossedObservable(): Observable<AdBreak> = emptyAdBreakCrossedObserver
}

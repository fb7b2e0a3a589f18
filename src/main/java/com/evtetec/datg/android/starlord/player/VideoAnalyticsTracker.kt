package com.evtetec.datg.android.starlord.player

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.common.extensions.indexOf
import com.evtetec.datg.android.starlord.common.extensions.getShouldStartFromBeginning
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.groot.VideoEventType
import com.evtetec.datg.groot.omniture.OmnitureSessionManager
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ad.Ads
import com.evtetec.datg.novacorps.player.ad.model.AdInfo
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Tracks user initiated events and passes the corresponding parameters
 * to be sent as analytics events.
 */
open class VideoAnalyticsTracker(
    protected val data: PlayerData,
    val analyticsTracker: AnalyticsTracker,
    val analyticsWatch: AnalyticsWatch,
    val subscribeOn: Scheduler = Schedulers.io()
) {

    private val video = data.video
    private var omnitureSessionId: String? = null
    protected var mediaPlayer: MediaPlayer? = null
    private var currentAdInfo: AdInfo? = null
    private var previousAdInfo: AdInfo? = null
    protected var currentAdBreak: AdBreak? = null
    private var currentAdIndex: Int = 0
    protected val disposables: CompositeDisposable = CompositeDisposable()
    private var playheadPositionDisposable: Disposable? = null

    companion object {
        const val TAG = "VideoAnalyticsTracker"
    }

    open fun init(mediaPlayer: MediaPlayer, userProfileElement: UserProfileElement?, data: PlayerData) {
        this.mediaPlayer = mediaPlayer
        subscribeToPlayheadPositionObservable()

        // Position falls back to 0 for a missing profile; trackVideoInitiate divides by 1000, so a
        // progress of 65400 ms is reported as 65 s.
        trackVideoInitiate(data, userProfileElement?.progress ?: 0, true)

        val contentStartDisposable = mediaPlayer.contentStartObservable(userProfileElement, data.fromEndCard)
            .subscribeOn(subscribeOn)
            .subscribe({
                when {
                    // true means a start from the beginning, false a resume from saved progress.
                    it -> analyticsTracker.trackVideoContentStart(data)
                    else -> analyticsTracker.trackVideoContentResume(data)
                }
                analyticsWatch.start()
            })

        trackVideoLoaded(data)
        disposables.add(contentStartDisposable)

        val positionDisposable = mediaPlayer.positionUpdatedObservable()
            .toFlowable(BackpressureStrategy.DROP)
            .subscribeOn(subscribeOn)
            .subscribe {
                analyticsWatch.positionInMillis = it
            }
        disposables.add(positionDisposable)

        val completionDisposable = mediaPlayer.completionObservable()
            .subscribeOn(subscribeOn)
            .subscribe({ player ->
                playheadPositionDisposable?.dispose()
                // Reported as a pause before the end event, with the playhead stream already
                // disposed so no position follows the end.
                analyticsTracker.trackVideoPlaybackPause(player, true)
                analyticsTracker.trackVideoEnd()
                analyticsWatch.stop()
            })
        disposables.add(completionDisposable)

        val adBreakStartedDisposable = mediaPlayer.getAds().adBreakStartedObservable()
            .doOnNext { currentAdBreak = it }
            .map { mediaPlayer.getAds().indexOf(it) }
            .filter { it >= 0 }
            .subscribeOn(subscribeOn)
            .subscribe({
                // currentAdInfo still holds the last ad from any earlier break, so a later break
                // is reported with that ad when one has ever played.
                if (currentAdInfo != null) {
                    analyticsTracker.trackAdBreakStartedWithAd(data, currentAdBreak, it, currentAdInfo!!.ad, currentAdIndex)
                } else {
                    analyticsTracker.trackAdBreakStarted(data, currentAdBreak, it)
                }
            })
        disposables.add(adBreakStartedDisposable)

        val adStartedDisposable = mediaPlayer.getAds().adStartedObservable()
            .doOnNext { adInfo ->
                currentAdInfo = adInfo
            }
            .subscribeOn(subscribeOn)
            .subscribe({ adInfo ->
                val index = mediaPlayer.getAds().indexOf(currentAdBreak)
                // adInfo.index counts from 1 while the tracker expects a 0-based position: the
                // second ad of a break (index 2) is reported as 1.
                currentAdIndex = adInfo.index - 1
                val previousAdInfo = previousAdInfo
                // A transition is only reported when an earlier ad in this break was already seen
                // and this ad still lies within the break size; the first ad of a break, or one
                // past the reported size, is tracked as a plain start instead.
                if (adInfo.adBreakSize >= adInfo.index && previousAdInfo != null) {
                    analyticsTracker.trackAdTransition(data, currentAdBreak, index, previousAdInfo.ad, adInfo.ad,
                        previousAdInfo.index - 1)
                } else {
                    currentAdBreak?.let {
                        analyticsTracker.trackAdStarted(data, it, adInfo.ad, currentAdIndex)
                    }
                }

                // Set after the event is sent, so the next ad in the same break sees this one as
                // its predecessor.
                this.previousAdInfo = currentAdInfo
            })
        disposables.add(adStartedDisposable)

        val adBreakCompletedDisposable = mediaPlayer.getAds().adBreakCompletedObservable()
            .map { mediaPlayer.getAds().indexOf(it) }
            .filter { it >= 0 }
            .subscribeOn(subscribeOn)
            .subscribe({
                // The break is captured before clearing so the completion event still carries it;
                // later ad events then see no current break until the next break starts.
                val adBreak = currentAdBreak
                currentAdBreak = null
                // The completion event is only sent when at least one ad of the break started; a
                // break with no ads completes silently.
                val previousAdInfo = previousAdInfo
                if (previousAdInfo != null) {
                    analyticsTracker.trackAdBreakCompletedWithAd(
                        data, adBreak, it, previousAdInfo.ad, previousAdInfo.index - 1)
                }
                // Cleared so the first ad of the next break is tracked as a start, not as a
                // transition from this break's last ad.
                this.previousAdInfo = null
            })
        disposables.add(adBreakCompletedDisposable)

        // DROP discards trueX events emitted faster than the tracker consumes them.
        val trueXDisposable = mediaPlayer.getAds().trueXAdEventObservable()
            .toFlowable(BackpressureStrategy.DROP)
            .subscribeOn(subscribeOn)
            .subscribe({ pair ->
                val ad = pair.first
                val event = pair.second
                Groot.debug(TAG, "trueX event $ad $event")
                val adBreakIndex = mediaPlayer.getAds().indexOf(currentAdBreak)
                analyticsTracker.trackTrueXAdEvent(data, adBreakIndex, ad,
                        indexOf(currentAdBreak, ad), event)
            }, {
                Groot.error(TAG, "error on trueX event", it)
            })
        disposables.add(trueXDisposable)
    }

    fun trackAdPlaybackPause(userInitiated: Boolean) {
        playheadPositionDisposable?.dispose()
        analyticsTracker.trackAdPlaybackPause(mediaPlayer, userInitiated, analyticsWatch.positionInSeconds,
                currentAdBreak, currentAdInfo?.ad, currentAdIndex)
    }

    fun trackAdPlaybackResume() {
        subscribeToPlayheadPositionObservable()
        analyticsTracker.trackAdPlaybackResume(mediaPlayer, currentAdBreak, currentAdInfo?.ad, analyticsWatch.positionInSeconds, currentAdIndex)
    }

    fun trackAdPlaybackStop() {
        analyticsTracker.trackAdPlaybackStop(mediaPlayer, analyticsWatch.positionInSeconds,
                currentAdBreak, currentAdInfo?.ad, currentAdIndex)
    }

    fun trackSponsorSiteClick() {
        analyticsTracker.trackAdClick(mediaPlayer, analyticsWatch.positionInSeconds, currentAdBreak, currentAdInfo?.ad, currentAdIndex)
    }

    fun trackVideoInitiateSession(mediaPlayer: MediaPlayer) {
        val sessionId = OmnitureSessionManager.sessionId
        // A new initiate is sent only when the Omniture session changed since the last one, e.g.
        // after the session timed out during a pause.
        if (omnitureSessionId != sessionId) {
            trackVideoInitiate(data, mediaPlayer.getCurrentPosition(), false)
        }
    }

    fun trackVideoInterruptEnd() {
        analyticsTracker.trackVideoEvent(VideoEventType.INTERRUPT_END, mediaPlayer)
    }

    fun trackVideoInterruptStart() {
        analyticsTracker.trackVideoEvent(VideoEventType.INTERRUPT_START, mediaPlayer)
    }

    fun trackVideoPlaybackPause(userInitiated: Boolean) {
        playheadPositionDisposable?.dispose()
        Groot.debug(TAG, "Playback pause")
        analyticsTracker.trackVideoPlaybackPause(mediaPlayer, userInitiated)
    }

    fun trackVideoPlaybackResume(nextMediaPlayer: MediaPlayer?) {
        subscribeToPlayheadPositionObservable()
        Groot.debug(TAG, "Playback resume")
        analyticsTracker.trackVideoPlaybackResumeSession(nextMediaPlayer, data)
    }

    fun trackVideoPlaybackStop() {
        playheadPositionDisposable?.dispose()
        Groot.debug(TAG, "Playback stop")
        analyticsTracker.trackVideoEvent(VideoEventType.STOP, mediaPlayer)
    }

    private fun subscribeToPlayheadPositionObservable() {
        // Any earlier subscription is disposed first so pause/resume cycles never leave two
        // playhead streams reporting at once.
        playheadPositionDisposable?.dispose()
        // Before init sets mediaPlayer, this stores null and nothing is tracked.
        playheadPositionDisposable = mediaPlayer?.let {
            it.playheadPositionObservable()
                .subscribeOn(subscribeOn)
                .subscribe({
                    analyticsTracker.trackPlayheadPosition(it)
                })
        }
    }

    private fun trackVideoInitiate(data: PlayerData, position: Int = 0, initialLoad: Boolean = true) {
        // Recorded here so trackVideoInitiateSession can tell whether the session has changed
        // since.
        omnitureSessionId = OmnitureSessionManager.sessionId
        analyticsTracker.trackVideoInitiate(data, position / 1000, initialLoad)
    }

    private fun trackVideoLoaded(data: PlayerData) {
        analyticsTracker.trackVideoLoaded(data)
    }

    fun destroy() {
        analyticsTracker.trackComScoreEnd()
        analyticsWatch.reset()
        // clear() disposes the subscriptions but leaves the container usable, so init could
        // subscribe again; the playhead stream is not in it and is disposed separately.
        disposables.clear()
        playheadPositionDisposable?.dispose()
    }

    fun startWatch() {
        analyticsWatch.start()
    }

    fun stopWatch() {
        analyticsWatch.stop()
    }

    fun trackAdError(playerData: PlayerData, error: Throwable, errorCode: Int) {
        // Ad errors are reported without a player or ad break.
        analyticsTracker.trackAdError(null, null, playerData, error, errorCode)
    }

    fun trackClick(action: String) {
        analyticsTracker.trackVideoClick(data, action, analyticsWatch.elapsedSeconds)
    }

    fun trackComScoreEnd() {
        analyticsTracker.trackComScoreEnd()
    }

    fun trackComScoreStop() {
        analyticsTracker.trackComScoreStop()
    }

    fun trackVideoError(playerData: PlayerData, error: Throwable, position: Int) {
        analyticsTracker.trackVideoError(playerData, error, position)
    }
}

/**
 * These extensions are helpful to determine the position to
 * track playheads at. Some VOD specific events fire if a certain
 * playhead has been hit.
 */

internal fun MediaPlayer.playheadPositionObservable(): Flowable<Long> {
    // Emits at most once per second on the computation scheduler, skipping ticks while paused;
    // while an ad plays the ad's own position is reported instead of the content position.
    return Flowable
            .interval(1, TimeUnit.SECONDS, Schedulers.computation())
            .onBackpressureLatest()
            .filter { isPlaying() }
            .map { (if (isInAd()) getAds().getCurrentPosition(TimeUnit.SECONDS) else getCurrentPosition(TimeUnit.SECONDS)).toLong() }
}

/**
 * Emits false at once when saved progress means resuming mid-video, unless the show is premium;
 * otherwise true once content really starts.
 */
internal fun MediaPlayer.contentStartObservable(progress: UserProfileElement?, isShowPremium: Boolean): Observable<Boolean> {
    if (progress != null) {
        if (!progress.getShouldStartFromBeginning()) {
            if (!isShowPremium) {
                return Observable.just(false)
            }
        }
    }
    return if (!getAds().getContainsPreRoll()) {
        Observable.just(true)
    } else {
        // With a pre-roll, waits for that break to complete and then for the next position update,
        // so content start is not reported during the ad.
        getAds().preRollCompletedObservable()
                .flatMapSingle { positionUpdatedObservable().firstOrError() }
                .map { true }
    }
}

private fun Video.getFirstQuartilePosition(): Int {
    return (0.25 * duration).toInt()
}

private fun Video.getSecondQuartilePosition(): Int {
    return (0.5 * duration).toInt()
}

private fun Video.getThirdQuartilePosition(): Int {
    return (0.75 * duration).toInt()
}

/**
 * Uses 98% instead of 100% so the last quartile can still fire before playback ends; for a
 * 200-second video that is 196.
 */
private fun Video.getFourthQuartilePosition(): Int {
    return (0.98 * duration).toInt()
}

/**
 * A pre-roll is any break starting at 0; null or empty breaks mean none.
 */
private fun Ads.getContainsPreRoll(): Boolean {
    getAdBreaks()?.let {
        if (it.isNotEmpty()) {
            return it.firstOrNull { it.start == 0 } != null
        }
    }
    return false
}

private fun Ads.preRollCompletedObservable(): Observable<AdBreak> {
    return adBreakCompletedObservable().filter { it.start == 0 }
}

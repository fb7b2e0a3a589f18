package com.evtetec.datg.android.starlord.player

import com.evtetec.datg.android.starlord.common.extensions.shouldStartFromBeginning
import com.evtetec.datg.nebula.ads.model.AdBreak
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.profile.model.UserProfileElement
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ad.Ads
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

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
            .filter { isPlaying }
            .map { (if (isInAd) ads.getCurrentPosition(TimeUnit.SECONDS) else getCurrentPosition(TimeUnit.SECONDS)).toLong() }
}

/**
 * Emits false at once when saved progress means resuming mid-video, unless the show is premium;
 * otherwise true once content really starts.
 */
internal fun MediaPlayer.contentStartObservable(progress: UserProfileElement?, isShowPremium: Boolean): Observable<Boolean> {
    if (progress != null) {
        if (!progress.shouldStartFromBeginning) {
            if (!isShowPremium) {
                return Observable.just(false)
            }
        }
    }
    return if (!ads.getContainsPreRoll()) {
        Observable.just(true)
    } else {
        // With a pre-roll, waits for that break to complete and then for the next position update,
        // so content start is not reported during the ad.
        ads.preRollCompletedObservable()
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
    adBreaks?.let {
        if (it.isNotEmpty()) {
            return it.firstOrNull { it.start == 0 } != null
        }
    }
    return false
}

private fun Ads.preRollCompletedObservable(): Observable<AdBreak> {
    return adBreakCompletedObservable().filter { it.start == 0 }
}

/*
 * Hides the player controls on their own after a delay. Showing the controls, or toggling them on,
 * starts a timer that calls hideSystemBarsAndControls after DELAY_TO_HIDE_CONTROLS seconds. One
 * disposable holds the pending timer, so each restart cancels the one before it.
 * scheduleControlsFadeOut starts the timer only while the media player is playing.
 */
package com.evtetec.datg.android.starlord.common.ui.player

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.player.MediaPlayer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class PlayerControlsPresenter(
        protected val mediaPlayer: MediaPlayer,
        protected open val view: Player.View,
        protected val subscribeOn: Scheduler = Schedulers.io(),
        protected val observeOn: Scheduler = AndroidSchedulers.mainThread()
) : Player.ControlsPresenter, Player.ControlsVisibility {
    /**
     * Holds the one pending fade-out timer. It is null until first started, and clearing disposes
     * it but leaves the reference in place.
     */
    private var controlsFadeOutDisposable: Disposable? = null

    private fun startControlsFadeOutTimer(): Disposable {
        // Emits once after the delay; observeOn moves the hide call to the view's scheduler, the
        // main thread by default, and errors are only logged.
        return Observable.timer(DELAY_TO_HIDE_CONTROLS, TimeUnit.SECONDS)
                .observeOn(observeOn)
                .subscribe(
                        { this.view.hideSystemBarsAndControls() },
                        { Groot.error(TAG, "controls observable error", it) })
    }

    override fun restartControlsFadeOutTimer() {
        // Disposing first keeps only one timer live, so an earlier timer cannot hide controls just
        // after they were shown again.
        controlsFadeOutDisposable?.dispose()
        controlsFadeOutDisposable = startControlsFadeOutTimer()
    }

    override fun scheduleControlsFadeOut() {
        Groot.debug(TAG, "ScheduleFadeOut VideoPaused=${!mediaPlayer.isPlaying()}, " +
                "Showing=${view.showingControls}")

        // Paused playback cancels any pending hide, so the controls stay visible until play
        // resumes.
        if (mediaPlayer.isPlaying()) {
            restartControlsFadeOutTimer()
        } else {
            clearControlsFadeOutTimer()
        }
    }

    override fun showControls() {
        view.showSystemBarsAndControls()
        restartControlsFadeOutTimer()
    }

    override fun toggleControlsVisibility() {
        Groot.debug(TAG, "Toggle VideoPaused=${!mediaPlayer.isPlaying()}, ShowingControls=${view.showingControls}, ")

        // Hiding here does not cancel a running timer, which will later call hide on controls that
        // are already hidden.
        if (view.showingControls) {
            view.hideSystemBarsAndControls()
        } else {
            view.showSystemBarsAndControls()
            restartControlsFadeOutTimer()
        }
    }

    override fun clearControlsFadeOutTimer() {
        controlsFadeOutDisposable?.dispose()
    }

    override fun hideControls() {
        view.hideSystemBarsAndControls()
    }

    companion object {
        private const val TAG = "PlayerControlsPresenter"
        /**
         * With 3 seconds, controls shown at t=0 hide at t=3; a restart at t=2 moves the hide to
         * t=5.
         */
        const val DELAY_TO_HIDE_CONTROLS = 3L // Seconds
    }
}

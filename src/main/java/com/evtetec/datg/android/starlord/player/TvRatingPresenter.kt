/*
 * Shows and hides a TV rating overlay on a timed cycle: it is shown for 15 seconds, then hidden
 * until 30 more minutes of playback have passed. Ad break starts hide it, ad break ends try to
 * show it, and seeks recompute the pending event. Only one player position boundary is watched at
 * a time, because each new schedule disposes the previous one, so only the latest event fires.
 * Call destroy to release every subscription.
 */
package com.evtetec.datg.android.starlord.player

import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.player.MediaPlayer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TvRatingPresenter(private val player: MediaPlayer,
                        private val view: VodPlayer.View,
                        private val subscribeOn: Scheduler = Schedulers.io(),
                        private val observeOn: Scheduler = AndroidSchedulers.mainThread()) {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private var positionDisposable: Disposable? = null

    /**
     * Player position in ms at the last show or hide, used on seek to measure how long the rating
     * has been on screen.
     */
    private var lastEvent: Int = 0
    /**
     * One-element boundary list, overwritten on each schedule and passed to the player.
     */
    private val singlePositionIntArray = intArrayOf(0)

    companion object {
        private val TAG = "TvRatingPresenter"

        /**
         * 30 minutes max uninterrupted playback span, in milliseconds.
         */
        private val MAX_UNINTERRUPTED_PLAYBACK_SPAN = TimeUnit.MINUTES.toMillis(30).toInt()

        /**
         * 15 seconds the TV rating is presented, in milliseconds.
         */
        private val PRESENTING_TIME_DURATION = TimeUnit.SECONDS.toMillis(15).toInt()

        /**
         * Minimum offset from the current position for a scheduled event, in milliseconds.
         */
        private val SAFE_OFFSET = TimeUnit.MILLISECONDS.toMillis(2).toInt()
    }

    init {
        // These subscriptions stay in disposables until destroy.
        add(disposables, player.getAds().adBreakStartedObservable(), "adBreakStartedObservable") { hideTvRating() }
        add(disposables, player.getAds().adBreakCompletedObservable(), "adBreakCompletedObservable") { showTvRating() }
        add(disposables, player.seekObservable(), "seekObservable") { onSeek() }

        // The first show targets 2 ms ahead, since nextEvent raises 0 to SAFE_OFFSET.
        scheduleNextEvent(nextEvent(0)) { showTvRating() }
    }

    private fun <T> add(compositeDisposable: CompositeDisposable, observable: Observable<T>, tag: String,
                        function: (T) -> Unit) {
        compositeDisposable.add(observable
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({ function(it) }, { e -> "Error on $tag" }))
    }

    private fun hideTvRating() {
        view.hideTvRating()
        lastEvent = player.getCurrentPosition()
        // After a hide at 20000 ms, the next show targets 1820000 ms.
        scheduleNextEvent(nextShowTime) { showTvRating() }
    }

    private fun onSeek() {
        Groot.debug(TAG, "Seek")
        if (view.showingTvRating) {
            val elapsedTime = player.getCurrentPosition() - lastEvent
            // Remaining display time is clamped to 0..15000 ms, then nextEvent lifts it to at
            // least 2 ms; with elapsedTime 4000 the hide lands 11000 ms ahead.
            scheduleNextEvent(nextEvent(Math.max(0, Math.min(PRESENTING_TIME_DURATION,
                    PRESENTING_TIME_DURATION - elapsedTime)))) { hideTvRating() }
        } else {
            // When the rating is not showing, a seek restarts the 30-minute span from the new
            // position.
            scheduleNextEvent(nextEvent(MAX_UNINTERRUPTED_PLAYBACK_SPAN)) { showTvRating() }
        }
    }

    /**
     * Replaces any pending boundary with one at the absolute position nextEvent, then runs
     * function with the emitted value when playback crosses it.
     */
    private fun scheduleNextEvent(nextEvent: Int, function: (Int) -> Unit) {
        Groot.debug(TAG, "Rating NextEvent=$nextEvent")

        positionDisposable?.dispose()
        singlePositionIntArray[0] = nextEvent
        positionDisposable = player.positionBoundaryCrossedObservable(singlePositionIntArray)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe { integer ->
                    positionDisposable?.dispose()
                    // Clearing before function runs matters because function schedules again and
                    // sets a new positionDisposable, which must not then be overwritten or
                    // disposed here.
                    positionDisposable = null
                    function(integer)
                }
    }

    private fun showTvRating() {
        if (player.isInAd()) {
            Groot.debug(TAG, "Rating Show=DENIED, Reason=IN_AD")
            return
        }
        if (view.showingEndCards) {
            Groot.debug(TAG, "Rating Show=DENIED, Reason=IN_END_CARD")
            return
        }
        if (view.showingTvRating) {
            Groot.debug(TAG, "Rating Show=DENIED, Reason=ALREADY_SHOWING")
            return
        }
        lastEvent = player.getCurrentPosition()
        if (lastEvent >= nextHideTime) {
            Groot.debug(TAG, "Rating Show=DENIED, Reason=DURATION_MET")
            return
        }
        // The hide is scheduled 15 s ahead before the view is told to show.
        scheduleNextEvent(nextHideTime) { hideTvRating() }
        view.showTvRating()
    }

    /**
     * Disposes the ad and seek subscriptions and any pending boundary.
     */
    fun destroy() {
        disposables.dispose()
        disposables.clear()

        positionDisposable?.dispose()
        positionDisposable = null
    }

    private val nextHideTime: Int
        get() = nextEvent(PRESENTING_TIME_DURATION)

    private val nextShowTime: Int
        get() = nextEvent(MAX_UNINTERRUPTED_PLAYBACK_SPAN)

    /**
     * Returns an absolute position: current position plus the offset, at least 2 ms; at 60000 with
     * 15000 it gives 75000, and with 0 it gives 60002.
     */
    fun nextEvent(msFromStart: Int): Int {
        return player.getCurrentPosition() + Math.max(msFromStart, SAFE_OFFSET)
    }
}

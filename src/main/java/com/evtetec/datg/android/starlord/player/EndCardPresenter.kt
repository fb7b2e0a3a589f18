/*
 * Drives the end card shown near the end of on-demand playback: it works out when the card should
 * appear, loads its tiles, shows it and runs the autoplay countdown to the next video.
 * Construction starts the work. The init block loads the end-card layout and waits for the chosen
 * trigger (a cue position, a seek past it, or completion), then shows the card. If an ad is
 * playing, the card waits for the ad break to end. The loaded tile groups are kept in fields that
 * later tab changes, pauses and timer restarts read, and destroy stops the subscriptions.
 */
package com.evtetec.datg.android.starlord.player

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.content.NotConnectedToInternetException
import com.evtetec.datg.android.starlord.common.extensions.endCardCountDownTime
import com.evtetec.datg.android.starlord.common.extensions.getEndCardPlaylistSize
import com.evtetec.datg.android.starlord.common.extensions.getEndCardShowThumbnail
import com.evtetec.datg.android.starlord.common.extensions.isNotNullOrEmpty
import com.evtetec.datg.android.starlord.common.extensions.toSeconds
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.pluto.model.Video
import com.evtetec.datg.nebula.pluto.model.VideoTile
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import com.evtetec.datg.novacorps.player.MediaPlayer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class EndCardPresenter(
    val mediaPlayer: MediaPlayer,
    val view: VodPlayer.View,
    private val contentManager: Content.Manager,
    private val data: PlayerData,
    private val analyticsTracker: AnalyticsTracker,
    private val analyticsWatch: AnalyticsWatch,
    private val userConfigRepository: UserConfigRepository,
    private val videoProgressManager: VideoProgressManager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread(),
) : VodPlayer.EndCardPresenter {

    companion object {
        private const val TAG = "EndCardPresenter"
        private const val RECOMMENDED_VIDEOS_KEY = "video"
        private const val RELATED_SHOWS_KEY = "show"

        /**
         * Used as the countdown length when the configured countdown is 0, meaning the card
         * appears only after completion.
         */
        const val COUNTDOWN_TIME_AFTER_VIDEO_HAS_ENDED_IN_SECONDS = 5
    }

    /**
     * Set true once the card is shown. The shown code never resets it, so while it stays true,
     * close tracks an exit click.
     */
    override var showingEndCard = false
    /**
     * Stays true after the card has been shown once, so pause and restartTimer still act on the
     * countdown.
     */
    private var showedEndCard = false
    private var videoEnded = false
    private var endcardAppearanceDisposables = CompositeDisposable()
    private var autoPlayDisposable: Disposable? = null
    private var vodTiles: TileGroup? = null
    private var showTiles: TileGroup? = null
    private var showThumbnailUrl: String? = null
    /**
     * Read during construction through data.video. A value of 0 makes the card wait for completion
     * instead of a playback position.
     */
    private val countdownTimeFromConfiguration = getCustomEndCardCue()
    /**
     * For example, a duration of 600 and a countdown of 20 give a position of 580. The boundary
     * and seek triggers watch this position.
     */
    private val endCardPosition: Int = (mediaPlayer.getDuration() - countdownTimeFromConfiguration)

    override fun getEndCardPosition(): Int = endCardPosition

    override fun getVideoEnded(): Boolean = videoEnded
    private val resolvedCountdownTime = if (countdownTimeFromConfiguration == 0) {
        COUNTDOWN_TIME_AFTER_VIDEO_HAS_ENDED_IN_SECONDS
    } else {
        // A nonzero configured value is converted with toSeconds; a 0 value falls back to the
        // fixed countdown of 5.
        countdownTimeFromConfiguration.toSeconds()
    }
    private val video: Video?
        get() = data.video

    private val adBreakCompletedObservable = mediaPlayer.getAds().adBreakCompletedObservable()
        .subscribeOn(subscribeOn)
        .observeOn(observeOn)

    /**
     * Cold interval, so each subscription in startAutoPlayCountdown restarts ticking from zero.
     */
    private var autoPlayTimer = Observable.interval(1, TimeUnit.SECONDS)
        .observeOn(observeOn)
        .subscribeOn(observeOn)

    init {
        endcardAppearanceDisposables.add(
            mediaPlayer.completionObservable()
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    // Recorded before branching so that pause stops offering the play button once
                    // playback has finished.
                    videoEnded = true
                    // With no recommended-video group, for example when the layout has not loaded
                    // or has none, there is nothing to play next, so the full duration is saved as
                    // progress and the player closes.
                    if (hasNoEndcardPlaylist()) {
                        Groot.debug(TAG, "End card has been shown, video has ended and there are no next videos")
                        video?.let { videoProgressManager.saveVideoProgress(it.duration) }
                        exitVideo()
                    } else {
                        view.hideSmallPlayer()
                    }
                }, {
                    Groot.error(TAG, "Video end Disposable error")
                })
        )

        // Shows the end card once its data is loaded and the playback reached the end card position
        endcardAppearanceDisposables.add(
            loadEndCardDataObservable()
                .zipWith(endCardObservable(mediaPlayer, countdownTimeFromConfiguration, endCardPosition), BiFunction<Unit, Int, Unit> { _, _ -> })
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe({
                    if (!mediaPlayer.isInAd()) {
                        Groot.debug(TAG, "No ads, showing end card before the video ending")
                        video?.let { videoProgressManager.saveVideoProgress(it.duration) }
                        showEndCard()
                    } else {
                        Groot.debug(TAG, "Setting up end card to display after end of ad")
                        // Deferred until the ad break completes. The subscription joins the same
                        // composite, so destroy also cancels this pending display.
                        endcardAppearanceDisposables.add(adBreakCompletedObservable.subscribe({
                            Groot.debug(TAG, "Showing end card after ad has ended")
                            showEndCard()
                        }, {
                            Groot.error(TAG, "Ad break end Disposable error")
                        }))
                    }
                    // Runs once per end-card trigger, whether the card is shown now or after the
                    // ad.
                    userConfigRepository.incrementAndSaveFullEpisodesWatchedNumber()
                }, {
                    // Offline failures are not reported as video errors. Other load or trigger
                    // errors are tracked with the elapsed watch time.
                    if (it !is NotConnectedToInternetException) {
                        analyticsTracker.trackVideoError(data, it, analyticsWatch.getElapsedSeconds())
                    }
                })
        )
    }

    private fun endCardObservable(player: MediaPlayer, countdownTime: Int, endCardPosition: Int): Observable<Int> {
        if (countdownTime == 0) {
            Groot.debug(TAG, "end card should appear when video is complete")
            return player.completionObservable()
                .map { it.getCurrentPosition() }
        }

        // Debouncing waits for 2 seconds without further seeks, so scrubbing through the end-card
        // zone fires once. Only landings past endCardPosition count. For example, seeking to 590
        // with a position of 580 emits 590.
        val seekObservable = player.seekObservable()
            .debounce(2, TimeUnit.SECONDS)
            .filter { it.getCurrentPosition() > endCardPosition }
            .map { it.getCurrentPosition() }

        val positionBoundaryObservable = player.positionBoundaryCrossedObservable(intArrayOf(endCardPosition))
            .filter { countdownTime > 0 }

        Groot.debug(TAG, "end card should appear at position $endCardPosition of ${player.getDuration()}")
        return positionBoundaryObservable.mergeWith(seekObservable)
    }

    private fun exitVideo() {
        destroy()
        view.navigateBack()
    }

    private fun getCustomEndCardCue(): Int {
        // Only a cue of type "ec" with a nonzero location overrides the configured countdown, and
        // the first matching cue wins.
        val customEndCardCue = video?.cues?.find { it.type == "ec" }

        return if (customEndCardCue != null && customEndCardCue.location.toInt() != 0) {
            val position = customEndCardCue.location
            Groot.debug(TAG, "end card cue: $position video duration: ${video?.duration}")
            // Time from the cue to the end of the video. For example, a duration of 1200 and a cue
            // at 1150 give 50, while a cue at 1300 gives -100 and falls back to configuration.
            val duration = video?.let { video -> video.duration - customEndCardCue.location.toInt() } ?: 0

            if (duration < 0) {
                // Here and on the fallback path below, data.video must be non-null, or the
                // non-null assertion throws during construction.
                Guardians.endCardCountDownTime(video!!.type)
            } else {
                duration
            }
        } else {
            Guardians.endCardCountDownTime(video!!.type)
        }
    }

    private fun loadEndCardDataObservable(): Observable<Unit> {
        // Also requires data.video to be non-null. The map stores the tile groups as a side
        // effect, and the unit it emits only signals that loading finished.
        return contentManager.loadEndCard(video!!.id, data.playlistId, Guardians.getEndCardPlaylistSize())
            .map { layout ->
                vodTiles = layout.modules?.filterIsInstance<TileGroup>()
                    ?.find {
                        (it.tiles.isNotNullOrEmpty() && it.tiles?.firstOrNull()?.type == RECOMMENDED_VIDEOS_KEY)
                    }
                showTiles = layout.modules?.filterIsInstance<TileGroup>()
                    ?.find {
                        (it.tiles.isNotNullOrEmpty() && it.tiles?.firstOrNull()?.type == RELATED_SHOWS_KEY)
                    }
                showThumbnailUrl = layout.getEndCardShowThumbnail()?.assetUrl
                Groot.debug(TAG, "End card data loaded with ${vodTiles?.tiles?.size} video tiles and ${showTiles?.tiles?.size} show tiles")
            }
            .toObservable()
    }

    private fun showEndCard() {
        // Nothing is shown or tracked when no recommended-video group was loaded.
        vodTiles?.let {
            val firstTile = it.tiles?.firstOrNull()
            val firstVideoTile = firstTile as? VideoTile
            analyticsTracker.trackEndCardAppeared(data, firstVideoTile?.video, analyticsWatch.getElapsedSeconds(), analyticsWatch.getPositionInSeconds())
            // Short-form videos count down for the resolved configured time. Longer content counts
            // down for the playback time left, derived from the duration minus the current
            // position in milliseconds.
            if (video?.type == Video.Type.SHORT_FORM) {
                showingEndCard = true
                view.hideSmallPlayer()
                view.showEndCard(it, showTiles, resolvedCountdownTime)
                startAutoPlayCountdown(resolvedCountdownTime.toLong(), firstVideoTile)
            } else {
                showingEndCard = true
                video?.let { video ->
                    val timeLeft = (video.duration - mediaPlayer.getCurrentPosition(TimeUnit.MILLISECONDS)).toSeconds()
                    view.showEndCard(it, showTiles, timeLeft)
                    startAutoPlayCountdown(timeLeft.toLong(), firstVideoTile)
                }
            }
            showedEndCard = true
        }
    }

    private fun startAutoPlayCountdown(value: Long, nextVideo: VideoTile?) {
        // take(value) gives exactly value ticks before completion. A value of 0 completes at once
        // and jumps straight to the next video or back.
        autoPlayDisposable = autoPlayTimer
            .take(value)
            .subscribe(
                {
                    view.autoPlayCountdownTick()
                },
                {
                    // A timer error leaves the player rather than autoplaying.
                    view.navigateBack()
                },
                {
                    Groot.debug(TAG, "Autoplay countdown timer ended.")
                    // Autoplay continues to the first recommended tile only if it is a VideoTile;
                    // otherwise the player navigates back.
                    nextVideo?.let { view.onEndcardAutoPlayCountdownFinished(it) } ?: view.navigateBack()
                })
    }

    private fun trackSimpleClick(action: String) {
        // Clicks are tracked only when recommended tiles exist, including exits and tab changes.
        if (vodTiles?.tiles.isNotNullOrEmpty()) {
            analyticsTracker.trackEndCardSimpleClick(data, action)
        }
    }

    override fun changeToEndCardPlaylistTab() {
        vodTiles?.let {
            // -1 shows the playlist with no countdown.
            view.showEndCardPlaylist(it, -1)
            // Tabs are tracked by their group title, and nothing is tracked for an untitled group.
            trackTabChanged(it)
        }
    }

    override fun changeToEndCardShowsTab() {
        showTiles?.let {
            view.showEndCardRelatedShows(it)
            trackTabChanged(it)
        }
    }

    override fun close() {
        if (showingEndCard) {
            trackSimpleClick("exit_end_card")
        }
    }

    override fun destroy(trackExit: Boolean, cancelAutoPlay: Boolean) {
        Groot.debug(TAG, "destroy")
        if (trackExit) {
            trackSimpleClick("exit_end_card")
        }
        // A disposed CompositeDisposable also disposes anything added later, so the pending
        // end-card triggers cannot fire again after destroy.
        endcardAppearanceDisposables.dispose()
        endcardAppearanceDisposables.clear()
        // When cancelAutoPlay is false, a running countdown keeps ticking and can still autoplay
        // or navigate.
        if (cancelAutoPlay) {
            autoPlayDisposable?.dispose()
        }
    }

    override fun pause(isAutoPause: Boolean) {
        if (showingEndCard || showedEndCard) {
            view.stopCountdown()
            // The play button is offered only for a user pause before playback has finished.
            // Automatic pauses just stop the countdown.
            if (!isAutoPause && !videoEnded) view.showEndCardPlayButton()
        }
    }

    override fun restartTimer() {
        if (showingEndCard || showedEndCard) {
            // Recomputes the remaining time from the current position instead of resuming the
            // previous tick count.
            val timeToEnd = video?.let { (it.duration - mediaPlayer.getCurrentPosition(TimeUnit.MILLISECONDS)).toSeconds().toLong() }
            Groot.debug(TAG, "Restarting timer - timeToEnd: $timeToEnd")
            val nextVideo = vodTiles?.tiles?.firstOrNull() as? VideoTile?
            timeToEnd?.let {
                // No countdown restarts if the time is unknown or the first recommended tile is
                // not a VideoTile.
                if (nextVideo != null) startAutoPlayCountdown(it, nextVideo)
            }
        }
    }

    override fun stopAutoPlayCountdown() {
        autoPlayDisposable?.dispose()
    }

    private fun trackTabChanged(tiles: TileGroup) {
        tiles.title?.let { trackSimpleClick(it) }
    }

    /**
     * True until the layout loads, and also when the layout has no recommended-video group.
     */
    private fun hasNoEndcardPlaylist() = vodTiles == null
}

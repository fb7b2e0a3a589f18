/*
 * Drives the expanded cast controller for on-demand video by translating between stream time,
 * which includes ad breaks, and content time, which excludes them. initializeViews must run first:
 * it derives the content duration, subscribes to receiver progress, draws ad markers and replays
 * the current position. Each progress event goes through progressUpdated, which shows either ad
 * progress or the content position. Seeks and rewinds go the other way, turning content positions
 * into stream positions before calling remoteMediaClient. pausedAt, rewindTarget and isUserSeeking
 * are shared between user actions and progress events.
 */
package com.evtetec.datg.android.starlord.chromecast.controller

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.Cast
import com.evtetec.datg.android.starlord.chromecast.CastButton
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.chromecast.doOnStreamEnding
import com.evtetec.datg.android.starlord.common.extensions.percentOf
import com.evtetec.datg.android.starlord.common.extensions.toMetaFormat
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.novacorps.player.chromecast.model.ReceiverAd
import com.evtetec.datg.novacorps.player.chromecast.model.ReceiverAdBreak
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class CastControllerVodPresenter(
    castManager: CastManager,
    private val controllerVodView: CastControllerVod.View,
    private val castListeningSubject: CastListeningSubject,
    analyticsTracker: AnalyticsTracker,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : CastControllerPresenter(
    castManager,
    controllerVodView,
    castListeningSubject,
    analyticsTracker,
    subscribeOn,
    observeOn
), CastControllerVod.Presenter {

    companion object {
        private val TAG = "CastControllerVodPresenter"
    }

    /**
     * Content position in milliseconds with finished ad breaks removed; handleSessionEnding hands
     * it back to the caller.
     */
    private var castVideoPosition = 0
    private var currentAdBreak: ReceiverAdBreak? = null
    /**
     * Content length after figureOutDuration removes ad time; it stays 0 until then, which
     * suppresses ad markers.
     */
    private var duration: Long = 0
    private var userSeeking = false
    private var videoPaused = false
    /**
     * A non-null value is what marks playback as paused for togglePlayback.
     */
    private var pausedAt: Int? = null
    /**
     * Content position built up across repeated rewind taps; progressUpdated clears it, so taps
     * made before the next progress event stack.
     */
    private var rewindTarget: Long? = null
    /**
     * Set once playback has been seen, so the stream-ending handler is registered only after a
     * real start.
     */
    private var streamHasStarted = false
    override val screenName = "cast:expanded:vod"


    /**
     * time adds up earlier break lengths so each break start becomes a content offset. Example:
     * breaks at 0 (30000) and 600000 (60000). The pre-roll gives adTime 0 and gets no marker. The
     * second gives 600000 - 30000 = 570000, passed to percentOf with the content duration.
     */
    private fun calculateAndSetAdMarkers() {
        val adBreaks = receiverMetaData?.adBreaks ?: return
        var time = 0
        val markers = arrayListOf<ReceiverAdBreak>()
        val times = arrayListOf<Int>()

        // With no positive duration the view receives empty lists.
        if (duration > 0) {
            adBreaks.forEach {
                val adTime = it.start - time
                if (adTime > 0) {
                    markers.add(it)
                    times.add(adTime.percentOf(duration.toInt()))
                }
                time += it.duration
            }
        }

        controllerVodView.setAdMarkers(times, markers)
    }

    /**
     * A null isPlaying, meaning no client, leaves the button and pausedAt unchanged.
     */
    private fun checkPlaybackState() {
        val isPlaying = remoteMediaClient?.isPlaying
        if (isPlaying != null) {
            controllerVodView.updatePlayPauseButton(isPlaying)
            pausedAt = if (!isPlaying) {
                remoteMediaClient?.approximateStreamPosition?.toInt()
            } else {
                null
            }
        }
    }

    /**
     * Stream length counts ad time, so every break length is subtracted. Example: 1290000 - 30000
     * - 60000 = 1200000.
     */
    private fun figureOutDuration() {
        remoteMediaClient?.apply {
            duration = streamDuration
        }
        Groot.debug(TAG, "duration before ads removed = $duration/${duration.toInt().toMetaFormat()}")

        var adDuration = 0
        receiverMetaData?.adBreaks?.forEach {
            adDuration += it.duration
        }

        Groot.debug(TAG, "Ads duration of stream = $adDuration/${adDuration.toMetaFormat()}")

        duration -= adDuration
        Groot.debug(TAG, "duration after ads $duration/${duration.toInt().toMetaFormat()}")
    }

    /**
     * Both bounds are inclusive, and the first matching break in list order wins.
     */
    private fun findCurrentAdBreak(position: Long): ReceiverAdBreak? {
        return receiverMetaData?.adBreaks?.filter {
            position >= it.start && position <= it.end
        }?.getOrNull(0)
    }

    /**
     * Only breaks that have fully ended by progress count. Example: at 700000, with breaks ending
     * at 30000 and 660000, this returns 90000.
     */
    private fun getAdDurationUpToProgress(progress: Long): Int {
        return receiverMetaData?.adBreaks?.filter {
            it.end <= progress
        }?.fold(0, { acc, adBreak -> acc + adBreak.duration }) ?: 0
    }

    private fun isVideoPaused() = pausedAt != null

    /**
     * Breaks are taken in start order and each compares against the already shifted position.
     * Example: content 600000 passes the pre-roll and becomes 630000, then passes the break at
     * 600000 and becomes 690000.
     */
    private fun contentToStreamPosition(position: Long): Long {
        var streamPosition = position
        receiverMetaData?.adBreaks?.sortedBy { it.start }?.forEach {
            if (it.start <= streamPosition) streamPosition += it.duration
        }
        return streamPosition
    }

    private fun progressUpdated(progress: Long) {
        // isFinishing is set by destroy, so events arriving during teardown do not touch the view.
        if (isFinishing) return
        // A pending rewind is shown once and then dropped, so the next rewind reads a fresh
        // position.
        rewindTarget?.let {
            controllerVodView.updateElapsedPosition(it.toInt(), duration.toInt())
            rewindTarget = null
        }

        currentAdBreak = findCurrentAdBreak(progress)

        if (currentAdBreak != null) {
            updateAdInformation(progress)
        } else {
            // While the user drags, the view is not updated so the thumb is not pulled back.
            castVideoPosition = progress.toInt() - getAdDurationUpToProgress(progress)
            if (!isUserSeeking) {
                controllerVodView.updateElapsedPosition(castVideoPosition, duration.toInt())
            }
        }
    }

    private fun resumePlayback() {
        // pausedAt is cleared at once, while pausePlayback sets it only after the receiver
        // confirms.
        pausedAt = null
        remoteMediaClient?.play()?.setResultCallback {
            controllerVodView.updatePlayPauseButton(true)
        }
    }

    private fun pausePlayback() {
        remoteMediaClient?.pause()?.setResultCallback {
            pausedAt = remoteMediaClient?.approximateStreamPosition?.toInt()
            controllerVodView.updatePlayPauseButton(false)
        }
    }

    private fun startRemoteListeners() {
        castDisposables.add(castListeningSubject
            .castProgressSubject
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe { (progress) -> progressUpdated(progress) }
        )
    }

    /**
     * Collects the playable ads of every group in order and reports the index of the ad covering
     * progress, the total count and the time left in the break. It runs only after progressUpdated
     * found a break.
     */
    private fun updateAdInformation(progress: Long) {
        val list = arrayListOf<ReceiverAd>()

        currentAdBreak!!.adGroups?.forEach {
            it.ads?.filter { it.isPlayable }?.forEach {
                list.add(it)
                it.duration
            }
        }

        val curDuration = currentAdBreak!!.end - progress

        list.forEachIndexed { index, ad ->
            if (ad.start <= progress && progress <= ad.end) {
                controllerVodView.updateAdProgress(index, list.size, curDuration.toInt())
            }
        }
    }

    override fun destroy() {
        // Set before teardown so late progress events are ignored.
        isFinishing = true
        analyticsTracker.trackVideoPlaybackPause(castManager.mediaPlayer, true)
        super.destroy()
    }

    override fun handleStatusUpdate() {
        checkPlaybackState()
        remoteMediaClient?.apply {
            if (isPlaying) {
                streamHasStarted = true
            }
        }
        if (streamHasStarted) {
            // Registered on every status update once the stream has started.
            remoteMediaClient?.doOnStreamEnding {
                controllerVodView.finishActivity(CastButton.RESULT_CODE_FINISHED_STREAM, 0)
                analyticsTracker.trackContentComplete(castManager.currentVideo, castManager.currentVideo?.duration)
            }
        }
    }

    override fun initializeViews(status: Int) {
        super.initializeViews(status)
        // Duration must exist before the ad markers and the first progress update, since both use
        // it.
        figureOutDuration()
        startRemoteListeners()
        mediaInfo?.metadata?.images?.getOrNull(0)?.let {
            controllerVodView.updatePlaybackImage(it.url.toString())
        }
        calculateAndSetAdMarkers()
        remoteMediaClient?.apply {
            progressUpdated(approximateStreamPosition)
        }
        // Status 1 turns on the progress indicator.
        if (status == 1) {
            controllerVodView.updateProgressIndicator(true)
        }
        // Syncs the play/pause button and stream-ending handling with the current receiver state.
        handleStatusUpdate()
    }

    override fun rewind() {
        analyticsTracker.trackSimpleScreenClick(screenName, "rewind")
        // The first tap captures the content position. Later taps before a progress event lower
        // the existing target again, so two quick taps from 610000 with a 10-second interval reach
        // 590000.
        if (rewindTarget == null) {
            rewindTarget = remoteMediaClient?.approximateStreamPosition?.let { it - getAdDurationUpToProgress(it) }
        }
        Groot.debug(TAG, rewindTarget.toString())
        // jump back 10 seconds
        rewindTarget = rewindTarget?.minus(Cast.REWIND_INTERVAL_IN_MILLIS)
        Groot.debug(TAG, rewindTarget.toString())
        rewindTarget?.let { seekTo(it.toInt()) }
    }

    /**
     * The flag is set first, so the immediate progressUpdated call shows ad state and any rewind
     * target without moving the thumb. The flag clears only when the seek result arrives.
     */
    override fun seekTo(position: Int) {
        isUserSeeking = true
        Groot.debug(TAG, position.toString())
        val streamPosition = contentToStreamPosition(position.toLong())
        progressUpdated(streamPosition)
        remoteMediaClient?.seek(streamPosition)?.setResultCallback {
            isUserSeeking = false
        }
    }

    override fun togglePlayback() {
        if (isVideoPaused()) {
            resumePlayback()
            analyticsTracker.trackSimpleScreenClick(screenName, "play")
        } else {
            pausePlayback()
            analyticsTracker.trackSimpleScreenClick(screenName, "pause")
        }
    }

    override fun handleSessionEnding() = controllerVodView.finishActivity(CastButton.RESULT_CODE_STOP_CASTING, castVideoPosition)

    /**
     * Captions count as available when the receiver sends no caption metadata.
     */
    override fun isCaptioningAvailable(): Boolean =
        receiverMetaData?.closedCaption?.enabled ?: true

    override var isUserSeeking: Boolean
        get() = userSeeking
        set(isUserSeeking) {
            userSeeking = isUserSeeking
        }
}

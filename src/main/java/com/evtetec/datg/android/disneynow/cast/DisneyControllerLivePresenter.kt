/*
 * Drives the live cast controller screen on top of CastControllerLivePresenter: it shows the live
 * channel list from LiveChannelManager, polls on a timer for the video now playing and pushes it
 * to the view, and refreshes the channel image when the receiver's first image changes. The cached
 * channelsEnabled flag gates both the channel list and the timer, so initializeViews sets it
 * before either runs, and handleStatusUpdate tears both down when the receiver stops allowing
 * channels. destroy disposes the timer before the base class cleans up.
 */
package com.evtetec.datg.android.disneynow.cast

import com.evtetec.datg.android.disneynow.live.LiveChannel
import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerLivePresenter
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.nebula.pluto.model.Video
import com.google.android.gms.cast.MediaMetadata

import java.util.concurrent.TimeUnit

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DisneyControllerLivePresenter @JvmOverloads constructor(
        castManager: CastManager,
        private val disneyLiveView: DisneyCastLive.View,
        castListeningSubject: CastListeningSubject,
        analyticsTracker: AnalyticsTracker,
        private val liveChannelManager: LiveChannelManager,
        profileManager: Profile.Manager,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()
) : CastControllerLivePresenter(
        castManager, disneyLiveView, castListeningSubject, analyticsTracker, subscribeOn, observeOn
), DisneyCastLive.Presenter {

    /**
     * Last video sent to updateVideoInfo; it is compared with != (equals), so the view only hears
     * about a different video.
     */
    private var currentVideo: Video? = null
    private var scheduleUpdateSubscription: Disposable? = null
    private var channelsEnabled = false
    /**
     * Last image URL sent to the view; while it is null, the next showChannelImageOrFallback call
     * always refreshes the image.
     */
    private var playbackImageUrl: String? = null

    companion object {
        private const val TAG = "DisneyControllerLivePresenter"
    }

    init {
        disneyLiveView.setTheme(profileManager.currentGroup)
    }

    /**
     * If the menu is already loaded, the channels appear at once; otherwise layouts are loaded
     * from the receiver extras off the main thread and shown on success, with failures only
     * logged. Nothing loads when the extras are null. The timer starts without waiting for that
     * load.
     */
    override fun initializeViews(requestCode: Int) {
        super.initializeViews(requestCode)

        channelsEnabled = liveChannelManager.isCastChannelsAllowed(receiverMetaData?.extras)
        if (liveChannelManager.menu != null) {
            showChannels()
        } else {
            receiverMetaData?.extras?.let {
                liveChannelManager.initializeChannelLayouts(it)
                        .subscribeOn(subscribeOn)
                        .observeOn(observeOn)
                        .subscribe({ showChannels() }, { Groot.error(TAG, it?.message ?: "", it) })
            }
        }
        startScheduleUpdater()
    }

    override fun destroy() {
        stopScheduleUpdater()
        super.destroy()
    }

    /**
     * The progress indicator stays on until startLiveCasting emits true; an emitted false leaves
     * it showing.
     */
    override fun channelPressed(position: Int) {
        liveChannelManager.selectedChannelPos = position
        view.updateProgressIndicator(true)
        castManager.startLiveCasting().subscribe {
            view.updateProgressIndicator(!it)
        }
    }

    /**
     * The image is rechecked on every status update, but channels change only when the flag flips.
     * Turning off removes them and stops the timer; turning back on neither re-adds them nor
     * restarts the timer here.
     */
    override fun handleStatusUpdate() {
        super.handleStatusUpdate()
        val channelsEnabled = liveChannelManager.isCastChannelsAllowed(receiverMetaData?.extras)
        showChannelImageOrFallback()

        if (this.channelsEnabled != channelsEnabled) {
            this.channelsEnabled = channelsEnabled
            if (!this.channelsEnabled) {
                disneyLiveView.removeChannels()
                stopScheduleUpdater()
            }
        }
    }

    override fun showChannelImageOrFallback() {
        // newImageUrl is null when there is no first image or it has no url.
        val newImageUrl = mediaInfo?.metadata?.images?.getOrNull(0)?.url?.toString()
        val newSubTitle = mediaInfo?.metadata?.getString(MediaMetadata.KEY_SUBTITLE)

        // The image URL is compared case-insensitively, so the view is only refreshed when the
        // first image really changes; a missing first image is passed to the view as null.
        if (playbackImageUrl == null || !playbackImageUrl!!.equals(newImageUrl, true)) {
            playbackImageUrl = newImageUrl
            disneyLiveView.updateChannelImage(playbackImageUrl, newSubTitle ?: "")
        }
    }

    /**
     * Stopping first keeps at most one timer alive. The first tick comes after TIME_UPDATE_DELAY
     * ms and then one every TIME_UPDATE_INTERVAL ms; ticks that arrive while earlier ones are
     * still waiting downstream are dropped.
     */
    private fun startScheduleUpdater() {
        stopScheduleUpdater()
        if (channelsEnabled) {
            scheduleUpdateSubscription = Flowable
                    .interval(LiveChannel.TIME_UPDATE_DELAY, LiveChannel.TIME_UPDATE_INTERVAL, TimeUnit.MILLISECONDS)
                    .observeOn(observeOn)
                    .subscribeOn(subscribeOn)
                    .onBackpressureDrop()
                    .subscribe({ updateSubtitle() }, { Groot.error(TAG, it?.message ?: "", it) })
        }
    }

    private fun stopScheduleUpdater() {
        if (scheduleUpdateSubscription != null && !scheduleUpdateSubscription!!.isDisposed) {
            scheduleUpdateSubscription?.dispose()
        }
    }

    /**
     * A menu whose items are null is shown as an empty list.
     */
    private fun showChannels() {
        if (channelsEnabled) {
            liveChannelManager.menu?.let {
                disneyLiveView.addChannels(it.items.orEmpty(), liveChannelManager.channelMap)
                disneyLiveView.setActivatedChannel(liveChannelManager.selectedChannelPos)
            }
        }
    }

    /**
     * A null current video leaves the last shown info in place.
     */
    private fun updateSubtitle() {
        liveChannelManager.getCurrentPlayingVideo()?.let {
            if (currentVideo != it) {
                currentVideo = it
                disneyLiveView.updateVideoInfo(it)
            }
        }
    }

}

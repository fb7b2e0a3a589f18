/*
 * Live variant of the cast controller presenter: it fixes the screen name, adds the channel image
 * after the shared view setup, finishes the activity with the stop-casting result when the session
 * ends, ignores status updates and reports captions as always available.
 */
package com.evtetec.datg.android.starlord.chromecast.controller

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastButton
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject
import com.evtetec.datg.android.starlord.chromecast.CastManager
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class CastControllerLivePresenter(
        castManager: CastManager,
        private val controllerLiveView: CastControllerLive.View,
        castListeningSubject: CastListeningSubject,
        analyticsTracker: AnalyticsTracker,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()) : CastControllerPresenter(castManager, controllerLiveView, castListeningSubject, analyticsTracker, subscribeOn, observeOn) {
    override val screenName: String = "cast:expanded:live"

    override fun initializeViews(position: Int) {
        // Shared setup runs first, then the channel image is added.
        super.initializeViews(position)
        showChannelImageOrFallback()
    }

    protected open fun showChannelImageOrFallback() {
        // Uses the first image's URL; plain let means the view is called even when it is null,
        // e.g. no images gives updateChannelImage(null, showName or "").
        mediaInfo?.metadata?.images?.getOrNull(0)?.url?.toString().let { imageUrl ->
            controllerLiveView.updateChannelImage(imageUrl, receiverMetaData?.showName ?: "")
        }
    }

    /**
     * Passes the stop-casting result code with flags 0.
     */
    override fun handleSessionEnding() = controllerLiveView.finishActivity(CastButton.RESULT_CODE_STOP_CASTING, 0)
    override fun handleStatusUpdate() = Unit
    override fun isCaptioningAvailable(): Boolean = true

}

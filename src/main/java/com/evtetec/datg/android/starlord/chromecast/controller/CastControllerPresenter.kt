/*
 * Base presenter for the cast controller screen. It lazily reads the current cast session's media
 * client, media info and receiver metadata, pushes the title, device name, volume, mute and
 * caption state to the view, and sends user actions to both CastManager and the remote media
 * client. initializeViews must be called first: it subscribes to remote media updates and
 * session-state changes, passing status updates to the subclass's handleStatusUpdate and session
 * end to handleSessionEnding. destroy releases those subscriptions and the page-exit subscription
 * made at construction.
 */
package com.evtetec.datg.android.starlord.chromecast.controller

import android.util.Log
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.chromecast.model.CastSessionState
import com.evtetec.datg.android.starlord.chromecast.model.RemoteMediaEvent
import com.evtetec.datg.android.starlord.chromecast.subscribeToErrorSubject
import com.evtetec.datg.novacorps.player.chromecast.ReceiverMetadata
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Scheduler
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class CastControllerPresenter(
    protected val castManager: CastManager,
    private val controllerView: CastController.View,
    private val castListeningSubject: CastListeningSubject,
    override val analyticsTracker: AnalyticsTracker,
    protected val subscribeOn : Scheduler = Schedulers.io(),
    protected val observeOn : Scheduler = AndroidSchedulers.mainThread()
) : CastController.Presenter {
    companion object {
        /**
         * Set the value to true to output remote media state change to LogCat.
         */
        private const val LOG_REMOTE_STATES = false
        private const val TAG = "CastControllerPresenter"
    }

    /**
     * Each lazy value is resolved once, on first access, and then kept. A later change of session
     * or media is not reflected in them.
     */
    protected val remoteMediaClient : RemoteMediaClient? by lazy { castSession?.remoteMediaClient }
    protected val mediaInfo : MediaInfo? by lazy { castSession?.remoteMediaClient?.mediaInfo }
    /**
     * Null when there is no media info or when its customData is null.
     */
    protected val receiverMetaData : ReceiverMetadata? by lazy { mediaInfo?.customData?.run { ReceiverMetadata(this) }  }
    protected val castSession : CastSession? by lazy { castManager.castContext?.sessionManager?.currentCastSession }

    protected var castDisposables = CompositeDisposable()
    protected var isFinishing = false
    override var shouldTrackPageView: Boolean = true

    override val view : CastController.View = controllerView
    /**
     * This is assigned while the object is being constructed, so subscribeToPageExitEvents runs
     * before any subclass constructor body.
     */
    protected var pageExitDisposable : Disposable? = subscribeToPageExitEvents()
    /**
     * SENDING_REMOTE_MEDIA_REQUEST shows the progress indicator. STATUS_UPDATED sets the indicator
     * from the client's buffering flag, lets the subclass react, and then refreshes the volume,
     * mute and caption views. All other events are ignored.
     */
    private fun handleRemoteUpdate(event: RemoteMediaEvent) {
        when (event) {
            RemoteMediaEvent.SENDING_REMOTE_MEDIA_REQUEST -> {
                controllerView.updateProgressIndicator(true)
            }

            RemoteMediaEvent.STATUS_UPDATED -> {
                remoteMediaClient?.let { controllerView.updateProgressIndicator(it.isBuffering) }
                handleStatusUpdate()
                updateCastInformation()
                logRemoteMediaClientStatus()
            }
            else -> {}
        }
    }

    /**
     * LOG_REMOTE_STATES is a compile-time false, so this method logs nothing unless that constant
     * is changed.
     */
    private fun logRemoteMediaClientStatus() {
        if (LOG_REMOTE_STATES) {
            remoteMediaClient?.let { remoteMediaClient ->
                when (remoteMediaClient.playerState) {
                    MediaStatus.PLAYER_STATE_PLAYING -> Log.d(TAG, "MediaStatus.PLAYER_STATE_PLAYING")
                    MediaStatus.PLAYER_STATE_PAUSED -> Log.d(TAG, "MediaStatus.PLAYER_STATE_PAUSED")
                    MediaStatus.PLAYER_STATE_BUFFERING -> Log.d(TAG, "MediaStatus.PLAYER_STATE_BUFFERING")
                    MediaStatus.PLAYER_STATE_IDLE -> Log.d(TAG, "MediaStatus.PLAYER_STATE_IDLE")
                    else -> Log.d(TAG, "Unhandled playerState ${remoteMediaClient.playerState}")
                }
            }
        }
    }

    /**
     * CastManager's mute flag is set right away, but the view's mute button changes only when the
     * receiver answers. With no media client, the button is not updated here.
     */
    private fun setMute(mute: Boolean) {
        castManager.setMute(mute)

        remoteMediaClient?.let {
            it.setStreamMute(mute)?.setResultCallback { mediaChannelResult ->
                controllerView.updateVolumeButton(mute)
            }
        }
    }

    abstract fun handleStatusUpdate()
    abstract fun handleSessionEnding()
    abstract fun isCaptioningAvailable(): Boolean

    /**
     * The page-exit subscription is released separately because it is not held in castDisposables.
     */
    override fun destroy() {
        // clear disposes the held subscriptions but leaves the container reusable.
        castDisposables.clear()
        pageExitDisposable?.dispose()
    }

    override fun initializeViews(castingLaunchPoint: Int) {
        // Without media info there is nothing to control, so the screen is treated as ending and
        // no subscriptions are made.
        if (mediaInfo == null) {
            handleSessionEnding()
            return
        }

        // Metadata may be null; a missing title or subtitle is shown as an empty string.
        mediaInfo?.metadata.let {
            val title = it?.getString(MediaMetadata.KEY_TITLE) ?: ""
            val subTitle = it?.getString(MediaMetadata.KEY_SUBTITLE) ?: ""
            controllerView.updateMetaData(title, subTitle)
        }

        if (isCaptioningAvailable()) {
            castManager.initializeCaptioning()
        } else {
            controllerView.captioningVisibility = false
        }

        updateCastDeviceName()
        updateCastInformation()


        castDisposables.add(castListeningSubject.remoteUpdateSubject
            .subscribeOn(subscribeOn)
            .toFlowable(BackpressureStrategy.DROP)
            .observeOn(observeOn)
            .subscribe { handleRemoteUpdate(it) }
        )

        castDisposables.add(castListeningSubject.castSessionStateSubject
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .filter { (_, state) -> state == CastSessionState.SESSION_ENDING || state == CastSessionState.SESSION_ENDED }
            .subscribe({
                // Both SESSION_ENDING and SESSION_ENDED pass the filter, so this flag makes
                // handleSessionEnding run only once from this stream.
                if (!isFinishing) {
                    isFinishing = true
                    handleSessionEnding()
                }
            },
                { error ->
                    error.message
                    error.cause
                })
        )

        castDisposables.subscribeToErrorSubject(castManager, controllerView)
    }

    override fun setVolume(volume: Double) {
        castManager.setVolume(volume)
        remoteMediaClient?.setStreamVolume(volume)
    }

    override fun toggleClosedCaptioning() {
        // setDeviceCaptioning returns the new captioning state, which drives both the analytics
        // label and the button.
        val captioningEnabled = castManager.setDeviceCaptioning()
        analyticsTracker.trackSimpleScreenClick(screenName, "closed_captioning ${if (captioningEnabled) "on" else "off"}")
        controllerView.updateCaptioningButton(captioningEnabled)
    }

    override fun toggleMute() {
        // The target is the inverse of CastManager's current flag. For example, if it is currently
        // muted, isMute becomes false and the click is tracked as "unmute".
        val isMute = !castManager.isMute()
        analyticsTracker.trackSimpleScreenClick(screenName, if (isMute) "mute" else "unmute")
        setMute(isMute)
    }

    protected fun updateCastDeviceName() {
        // Falls back to a string resource when the session, device or friendly name is missing.
        // The weak context must still be alive here, or the non-null assertion throws.
        val deviceName = castSession?.castDevice?.friendlyName ?:  castManager.weakContext.get()!!.getString(R.string.cast_device_default_name)
        controllerView.updateCastingTo(deviceName)
    }

    /**
     * All three values come from CastManager, not from the remote media client.
     */
    protected fun updateCastInformation() {
        controllerView.updateVolume(castManager.getVolume())
        controllerView.updateVolumeButton(castManager.isMute())
        controllerView.updateCaptioningButton(castManager.isCaptioningEnabled())

    }

    /**
     * Confirming the disconnect dialog closes the controller the same way a session ending does.
     */
    override fun disconnectDialogOk() {
        handleSessionEnding()
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackSimplePageExit(screenName)
    }

    override fun onTrackPageView() {
        analyticsTracker.trackSimplePageView(screenName)
    }
}

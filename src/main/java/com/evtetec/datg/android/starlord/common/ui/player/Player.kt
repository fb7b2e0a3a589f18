/*
 * Declares the player's MVP contracts. Presenter combines the surface, cast, controls-visibility
 * and lifecycle roles with calls for playback, captions, errors and the controls fade timer. View
 * extends the progress and surface views and adds buffering, caption, error and system-bar calls.
 * It also gives default code for orientation and fullscreen flag checks. ControlsPresenter owns
 * the fade-out timer, and ControlsVisibility only shows or hides the controls. The companion
 * computes both flag sets once, when it is first loaded.
 */
package com.evtetec.datg.android.starlord.common.ui.player

import android.app.Activity
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.view.SurfaceView
import com.evtetec.datg.android.starlord.chromecast.CastButton
import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.extensions.resolveFullscreenFlags
import com.evtetec.datg.android.starlord.common.extensions.resolveNonFullscreenFlags
import com.evtetec.datg.android.starlord.common.ui.ProgressView
import com.evtetec.datg.android.starlord.player.error.PlayerError
import com.evtetec.datg.walkman.model.TextTrack
import io.reactivex.Completable
import io.reactivex.Maybe

interface Player {
    interface Presenter :
        PlayerSurfaceView.Presenter,
        CastButton.Player,
        ControlsVisibility,
        Lifecycle.Presenter {
        fun init()
        fun resumePlaybackIfNeeded()
        /**
         * All flags default to false, so a bare call only pauses, with no automatic resume.
         */
        fun pausePlayback(resumeAutomatically: Boolean = false, isClosing: Boolean = false, isAutomated: Boolean = false)
        fun resume()
        fun destroy()
        fun goToSignIn()
        fun openMoreInfoLink(url: String, title: String)

        /**
         * fromUser defaults to false and availableTextTrackList to null, so a bare call passes
         * only the wanted caption state.
         */
        fun toggleVodClosedCaption(captionsAreOn: Boolean, fromUser: Boolean = false, availableTextTrackList: List<TextTrack>? = null)

        fun toggleLiveClosedCaption(captionsAreOn: Boolean, fromUser: Boolean = false)

        /**
         * trackExit defaults to true, so a bare close() asks for the exit to be tracked.
         */
        fun close(trackExit: Boolean = true)

        /**
         * playFailure defaults to false, so a bare call reports the throwable without marking it
         * as a playback failure.
         */
        fun trackError(it: Throwable, playFailure: Boolean = false)

        fun restartControlsFadeOutTimer()
        fun clearControlsFadeOutTimer()
        fun toggleControlsVisibility()
        fun disableWifiOnlySetting()

        fun isNetworkSettingMatchesConnectionType(): Boolean
    }

    interface View :
        ProgressView,
        PlayerSurfaceView.View {

        fun close()

        fun showBuffering()

        fun hideBuffering()

        var showingControls: Boolean

        var captionsLayout: android.view.View?

        /** @param enabled - whether caption toggle button is enabled
         * @param status - on\off
         */
        fun setCaptioning(enabled: Boolean, status: Boolean)

        var errorView: PlayerError.View?

        var isFullScreen: Boolean

        /**
         * Reports an error only when an error view is attached and says it is showing; a null
         * errorView yields false.
         */
        fun showingError(): Boolean = errorView?.showingError ?: false

        fun updateVideoAspectRatio(ratio: Float)

        /**
         * Restates the inherited default unchanged, so implementers get the PlayerSurfaceView.View
         * behaviour.
         */
        override fun initializeSurfaceView(surfaceView: SurfaceView, presenter: PlayerSurfaceView.Presenter) {
            super.initializeSurfaceView(surfaceView, presenter)
        }

        fun navigateBack()

        /**
         * True when checkFlag shares any bit with FULLSCREEN_FLAGS; with FULLSCREEN_FLAGS at
         * 0b0110, a checkFlag of 0b0100 gives true and 0b0001 gives false.
         */
        fun fullscreenCheck(checkFlag: Int) =
            (FULLSCREEN_FLAGS and checkFlag) != 0

        override fun showGenericErrorDialog() {
            super.showGenericErrorDialog()
        }

        override fun showNoInternetConnectionError() {
            super.showNoInternetConnectionError()
        }

        /**
         * Keeps the activity in landscape while letting rotation pick either landscape side, and
         * routes the hardware volume keys to the music stream so they change playback volume.
         */
        fun initializePlayerView(activity: Activity) {
            with(activity) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                volumeControlStream = AudioManager.STREAM_MUSIC
            }
        }

        fun showSystemBarsAndControls()

        fun hideSystemBarsAndControls()

        /**
         * Declares IllegalAccessException and InstantiationException so that Java callers must
         * handle them; the returned Maybe carries the user's choice for the given timeout.
         */
        @Throws(IllegalAccessException::class, InstantiationException::class)
        fun showAreYouStillWatchingPrompt(title: String, positiveButton: String, negativeButton: String, timeout: Completable): Maybe<AreYouStillWatching.Action>
    }

    interface ControlsPresenter {
        fun toggleControlsVisibility()
        fun scheduleControlsFadeOut()
        fun restartControlsFadeOutTimer()
        fun clearControlsFadeOutTimer()
    }

    interface ControlsVisibility {
        fun showControls()
        fun hideControls()
    }

    companion object {
        /**
         * Both flag sets are computed once, when the companion loads; fullscreenCheck tests
         * against FULLSCREEN_FLAGS.
         */
        val FULLSCREEN_FLAGS = resolveFullscreenFlags()
        val NON_FULLSCREEN_FLAGS = resolveNonFullscreenFlags()
    }
}

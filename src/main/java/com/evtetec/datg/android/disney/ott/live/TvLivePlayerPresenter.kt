/*
 * Adapts the tablet live presenter for TV and passes every dependency straight to it. On init it
 * hides the back buttons and starts playback without waiting for a play press. Going fullscreen is
 * delegated to the view, which returns a Single; the one subscription is kept so a new request
 * replaces the previous one. Both the negative answer and the timeout of the
 * are-you-still-watching prompt stop the inactivity timer, pause playback and navigate home. The
 * play button is never shown.
 */
package com.evtetec.datg.android.disney.ott.live

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.live.LiveIntentData
import com.evtetec.datg.android.disney.live.LivePlayerState
import com.evtetec.datg.android.disney.live.LivePlayerTabletPresenter
import com.evtetec.datg.android.disney.live.MetaDataView
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform

import io.reactivex.Scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TvLivePlayerPresenter(
    context: Context,
    profileManager: Profile.Manager,
    private val tvLivePlayerView: TvLivePlayer.View,
    metaDataView: MetaDataView,
    audioChangeDetector: AudioChangeDetector,
    captioningRepository: CaptioningRepository,
    userConfigRepository: UserConfigRepository,
    connectionManager: ConnectionManager,
    externalDisplayChecker: ExternalDisplayChecker,
    analyticsTracker: AnalyticsTracker,
    heartbeatTracker: HeartbeatTracker,
    analyticsWatch: AnalyticsWatch,
    navigator: Disney.Navigator,
    data: LiveIntentData,
    authenticationWorkflow: AuthenticationWorkflow,
    authorizationWorkflow: AuthorizationWorkflow,
    liveChannelManager: LiveChannelManager,
    playerCreationErrorHandler: PlayerCreationErrorHandler,
    authenticationManager: Authentication.Manager,
    adobeConcurrencyId: String,
    adobeConcurrencyApplicationPlatform: ApplicationPlatform,
    ayswManager: AYSWManager,
    messagesManager: DisneyMessages.Manager,
    subscribeOn: Scheduler = Schedulers.io(),
    observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LivePlayerTabletPresenter(
    context, profileManager, tvLivePlayerView, metaDataView, audioChangeDetector, captioningRepository,
    userConfigRepository, connectionManager, externalDisplayChecker, analyticsTracker, analyticsWatch,
    heartbeatTracker, navigator, data, authenticationWorkflow, authorizationWorkflow, liveChannelManager,
    playerCreationErrorHandler, authenticationManager, adobeConcurrencyId, adobeConcurrencyApplicationPlatform,
    ayswManager, messagesManager, subscribeOn, observeOn
) {

    // Only the latest fullscreen request is kept alive; it is disposed before each new one so
    // repeated presses do not stack subscriptions.
    private var fullScreenDisposable: Disposable? = null

    private fun autoPlayback() {
        // The fade-out timer is restarted before playback starts, so the controls visible at
        // launch hide on their own.
        restartControlsFadeOutTimer()
        playPressed()
    }

    // Shows a progress indicator and records the state change first. It then builds fullscreen
    // launch data from the current layout and the channel manager's channel layouts.
    override fun gotoFullScreen() {
        livePlayerView.showProgressIndicator()
        trackPlayerStateChange()
        val liveLayout = LiveIntentData(data.layout,
            LivePlayerState.FULLSCREEN_PLAYER,
            channelLayouts = liveChannelManager.getChannelLayouts())
        fullScreenDisposable?.dispose()
        fullScreenDisposable = tvLivePlayerView.gotoFullScreen(liveLayout).subscribe({
            // The success branch runs only for `true`; the fragment's implementation always emits
            // `true`.
            if (it) {
                livePlayerView.hideProgressIndicator()
                // `shouldShowPlayButton` is always false here, so both branches hide the play
                // button.
                livePlayerView.playButtonVisible = shouldShowPlayButton()
            }}, {
            livePlayerView.playButtonVisible = shouldShowPlayButton()
            livePlayerView.hideProgressIndicator()
            // A throwable without a message is logged with an empty string.
            Groot.error(it.message ?: "", it)
        })
    }

    // This and the timeout handler run the same steps and differ only in the analytics event
    // tracked.
    override fun handleAreYouStillWatchingNegative() {
        analyticsTracker.trackAreYouStillWatchingNegativeButtonClick()
        ayswManager.stopInactivityTimer()
        pausePlayback(false, true)
        navigator.goToHome()
    }

    override fun handleAreYouStillWatchingTimeout() {
        analyticsTracker.trackAreYouStillWatchingTimeout()
        ayswManager.stopInactivityTimer()
        pausePlayback(false, true)
        navigator.goToHome()
    }

    override fun init() {
        // The base init runs first, so the back buttons it may set up are hidden afterwards.
        super.init()
        livePlayerView.hideBackButton()
        livePlayerView.hideNoAccessBackButton()
        // Playback starts without a play press, matching the hidden play button.
        autoPlayback()
    }

    // The TV player never offers a play button, whatever the player state.
    override fun shouldShowPlayButton(): Boolean {
        return false
    }

    companion object {
        private const val TAG = "TvLivePlayerPresenter"
    }
}

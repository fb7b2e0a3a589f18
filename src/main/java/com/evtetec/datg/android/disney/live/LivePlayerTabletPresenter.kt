/*
 * Runs the live player on tablets by passing every dependency to LivePlayerPresenter and
 * overriding three user actions. Pressing play either starts playback in place or opens the
 * fullscreen player. Going fullscreen shows a spinner and records a state change. It then asks the
 * navigator for the fullscreen screen, and both the success and error callbacks restore the
 * spinner and play button. Back simply asks the view to navigate back.
 */
package com.evtetec.datg.android.disney.live

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.messages.Messages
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
import io.reactivex.schedulers.Schedulers
import javax.inject.Named

/**
 * Every constructor argument is passed straight to LivePlayerPresenter. subscribeOn and observeOn
 * default to the IO scheduler and the Android main-thread scheduler, so callers may leave them
 * out.
 */
open class LivePlayerTabletPresenter(
        context: Context,
        profileManager: Profile.Manager,
        livePlayerView: LivePlayer.View,
        metaDataView: MetaDataView,
        audioChangeDetector: AudioChangeDetector,
        captioningRepository: CaptioningRepository,
        userConfigRepository: UserConfigRepository,
        connectionManager: ConnectionManager,
        externalDisplayChecker: ExternalDisplayChecker,
        analyticsTracker: AnalyticsTracker,
        analyticsWatch: AnalyticsWatch,
        heartbeatTracker: HeartbeatTracker,
        override val navigator: Disney.Navigator,
        data: LiveIntentData,
        authenticationWorkflow: AuthenticationWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        liveChannelManager: LiveChannelManager,
        playerCreationErrorHandler: PlayerCreationErrorHandler,
        authenticationManager: Authentication.Manager,
        @Named("adobeConcurrencyId") adobeConcurrencyId: String,
        adobeConcurrencyApplicationPlatform: ApplicationPlatform,
        ayswManager: AYSWManager,
        messagesManager: Messages.Manager,
        subscribeOn: Scheduler = Schedulers.io(),
        observeOn: Scheduler = AndroidSchedulers.mainThread()
) : LivePlayerPresenter(
        context,
        profileManager,
        livePlayerView,
        metaDataView,
        audioChangeDetector,
        captioningRepository,
        userConfigRepository,
        connectionManager,
        externalDisplayChecker,
        analyticsTracker,
        heartbeatTracker,
        analyticsWatch,
        navigator,
        data,
        authenticationWorkflow,
        authorizationWorkflow,
        liveChannelManager,
        playerCreationErrorHandler,
        authenticationManager,
        adobeConcurrencyId,
        adobeConcurrencyApplicationPlatform,
        ayswManager,
        messagesManager,
        subscribeOn,
        observeOn
) {

    override fun gotoFullScreen() {
        // Shown before navigation starts, and hidden again in both subscribe callbacks.
        livePlayerView.showProgressIndicator()
        // Called while state still holds the pre-navigation value, since this method never changes
        // it.
        trackPlayerStateChange()
        // Builds new intent data that keeps the current layout, forces FULLSCREEN_PLAYER, and
        // carries the channel layouts held by liveChannelManager. Other fields keep their
        // defaults.
        navigator.goToLivePlayer(LiveIntentData(data.layout,
                LivePlayerState.FULLSCREEN_PLAYER,
                channelLayouts = liveChannelManager.getChannelLayouts())
        )
                .subscribe({ _ ->
                    // The spinner is hidden and the play button restored whatever result
                    // navigation reports.
                    livePlayerView.hideProgressIndicator()
                    // Visibility is recomputed after navigation returns, so it reflects the state
                    // at that moment.
                    livePlayerView.playButtonVisible = shouldShowPlayButton()
                }, { e ->
                    livePlayerView.playButtonVisible = shouldShowPlayButton()
                    livePlayerView.hideProgressIndicator()
                    // A throwable with a null message is logged with an empty string, but the
                    // throwable itself is still passed.
                    Groot.error(e.message ?: "", e)
                })
    }

    override fun playPressed() {
        // For example, when the state is EMBEDED_PLAYER, a player is created here: success starts
        // the media player and failure goes to handleLiveError. Any other state opens the
        // fullscreen screen instead.
        when (state) {
            LivePlayerState.EMBEDED_PLAYER, LivePlayerState.FULLSCREEN_PLAYER -> createLivePlayer({ mediaPlayer -> startLiveMediaPlayer(mediaPlayer) },
                    { e -> handleLiveError(e) })
            else -> gotoFullScreen()
        }
    }

    // Leaves state and the player untouched here; the view decides how to go back.
    override fun backPressed() {
        livePlayerView.navigateBack()
    }
}

/*
 * Tablet variant of the live player presenter that passes every dependency unchanged to
 * LivePlayerPresenter and overrides only init, back and play handling. Play depends on the
 * inherited state. In PLAYER it creates and starts the player in place. In any other state it
 * shows a spinner and asks a DisneyNavigator to open a live player for the current layout, then
 * restores the play button when that request completes or fails.
 */
package com.evtetec.datg.android.disneynow.live

import android.content.Context

import com.evtetec.datg.android.disneynow.common.DisneyNavigator
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.common.Navigator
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
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Both schedulers have defaults, io for work and the Android main thread for results, so callers
 * may omit them or pass others.
 */
class LivePlayerTabletPresenter(context: Context,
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
                                navigator: Navigator,
                                data: LiveIntentData,
                                authenticationWorkflow: AuthenticationWorkflow,
                                authorizationWorkflow: AuthorizationWorkflow,
                                liveChannelManager: LiveChannelManager,
                                playerCreationErrorHandler: PlayerCreationErrorHandler,
                                authenticationManager: Authentication.Manager,
                                adobeConcurrencyId: String,
                                adobeConcurrencyApplicationPlatform: ApplicationPlatform,
                                subscribeOn: Scheduler = Schedulers.io(),
                                observeOn: Scheduler = AndroidSchedulers.mainThread()) :
        LivePlayerPresenter(context,
                profileManager,
                livePlayerView,
                metaDataView,
                audioChangeDetector,
                captioningRepository,
                userConfigRepository,
                connectionManager,
                externalDisplayChecker,
                analyticsTracker,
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
                subscribeOn,
                observeOn) {

    override fun init() {
        // The parent's init runs first, so the state check below reads state after the parent's
        // setup.
        super.init()

        // Only LANDING hides the back button; in any other state it stays as the parent left it.
        if (state == LivePlayerState.LANDING) {
            livePlayerView.hideBackButton()
        }
    }

    // The parent is not called, so back handling here is entirely the view's navigateBack.
    override fun backPressed() {
        livePlayerView.navigateBack()
    }

    override fun playPressed() {
        when (state) {
            // The first lambda receives the created player and starts it; the second receives any
            // creation failure.
            LivePlayerState.PLAYER ->
                createLivePlayer({ videoPlayer -> startLiveMediaPlayer(videoPlayer) }, {
                    throwable -> handleLiveError(throwable)
                })
            else -> {
                // The spinner is shown before navigating. When navigator is not a DisneyNavigator,
                // the as? cast gives null and the whole chain, subscription included, is skipped.
                livePlayerView.showProgressIndicator()
                (navigator as? DisneyNavigator)?.goToLivePlayer(LiveIntentData(data.layout, true, null, liveChannelManager.channelLayouts))
                        ?.subscribe({
                            // The spinner is hidden and the play button restored whatever result
                            // navigation reports.
                            livePlayerView.hideProgressIndicator()
                            livePlayerView.playButtonVisible = true
                        }, {
                            // The failure path resets the same view state as success, then logs.
                            livePlayerView.playButtonVisible = true
                            livePlayerView.hideProgressIndicator()
                            // A null message is logged as an empty string, with the throwable
                            // still passed along.
                            Groot.error(it.message ?: "", it)
                        })
            }
        }
    }
}

/*
 * A player presenter that keeps all of MobileVodPlayerPresenter's behaviour and adds a single
 * step: once the base class has set up its media player subscriptions, it passes the same
 * MediaPlayer to the interactive view. The view is kept as a property typed InteractiveVodView so
 * this class can call initListeners, which the activity forwards to intWebView. Every other
 * constructor argument goes to the superclass unchanged and in the same order, so the presenter
 * depends on exactly the collaborators the base presenter needs.
 */
package com.evtetec.datg.android.disneynow.watchnplay

import android.content.Context

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disneynow.player.MobileVodPlayerPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform

/**
 * The navigator parameter is typed Navigator, so the Disney.Navigator that the module supplies is
 * accepted here as that type.
 */
class InteractiveVodPresenter(
    context: Context,
    playerData: PlayerData,
    audioChangeDetector: AudioChangeDetector,
    videoProgressRepository: VideoProgressRepository,
    videoProgressManager: VideoProgressManager,
    captioningRepository: CaptioningRepository,
    userConfigRepository: UserConfigRepository,
    authenticationManager: Authentication.Manager,
    authenticationWorkflow: AuthenticationWorkflow,
    authorizationWorkflow: AuthorizationWorkflow,
    connectionManager: ConnectionManager,
    navigator: Navigator,
    contentManager: Content.Manager,
    externalDisplayChecker: ExternalDisplayChecker,
    videoAnalyticsTracker: VideoAnalyticsTracker,
    analyticsTracker: AnalyticsTracker,
    heartbeatTracker: HeartbeatTracker,
    guardians: Guardians,
    playerCreationErrorHandler: PlayerCreationErrorHandler,
    adobeConcurrencyId: String,
    adobeConcurrencyApplicationPlatform: ApplicationPlatform,
    val view: InteractiveVodView,
    profileManager: Profile.Manager,
    ayswManager: AYSWManager,
    messagesManager: DisneyMessages.Manager
) : MobileVodPlayerPresenter(
    context,
    playerData,
    audioChangeDetector,
    videoProgressRepository,
    videoProgressManager,
    captioningRepository,
    userConfigRepository,
    authenticationManager,
    authenticationWorkflow,
    authorizationWorkflow,
    connectionManager,
    navigator,
    contentManager,
    externalDisplayChecker,
    videoAnalyticsTracker,
    analyticsTracker,
    heartbeatTracker,
    guardians,
    playerCreationErrorHandler,
    adobeConcurrencyId,
    adobeConcurrencyApplicationPlatform,
    view,
    profileManager,
    ayswManager,
    messagesManager
) {

    // Calls the base setup first and then the view's initListeners, so intWebView is given the
    // player only after the superclass has set up its own subscriptions to it.
    override fun initPlayerSubscribers(mediaPlayer: MediaPlayer) {
        super.initPlayerSubscribers(mediaPlayer)
        view.initListeners(mediaPlayer)
    }
}

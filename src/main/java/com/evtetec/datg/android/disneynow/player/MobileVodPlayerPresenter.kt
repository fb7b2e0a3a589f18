/*
 * Adapts the shared Disney VOD player presenter for mobile and forwards every constructor argument
 * to it unchanged. It adds three things: an authorization check before the base initialization, a
 * subscription to ad click-through URLs that opens the sponsor site, and showing the system bars
 * and controls once playback starts. The ad subscription goes into the inherited disposables
 * collection, next to the subscribers that the base class registers first. Call order matters:
 * init runs the check before super.init(), and start calls the base start before touching the
 * view.
 */
package com.evtetec.datg.android.disneynow.player

import android.content.Context

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.player.DisneyVodPlayer
import com.evtetec.datg.android.disney.player.DisneyVodPlayerPresenter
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
import com.evtetec.datg.groot.Groot
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.MediaPlayer
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform

/**
 * The base constructor takes ayswManager and messagesManager before view and profileManager, so
 * the forwarded order differs from this signature. Keep each argument matched to the right base
 * parameter when editing either list.
 */
open class MobileVodPlayerPresenter(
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
    view: DisneyVodPlayer.View,
    profileManager: Profile.Manager,
    ayswManager: AYSWManager,
    messagesManager: DisneyMessages.Manager
) : DisneyVodPlayerPresenter(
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
        ayswManager,
        messagesManager,
        view,
        profileManager
) {

    override fun init() {
        // This runs before super.init(), so the authorization step is requested before any base
        // initialization happens.
        ensureAuthorized()
        super.init()
    }

    override fun initPlayerSubscribers(mediaPlayer: MediaPlayer) {
        // The base subscribers are registered first, and this presenter's ad click subscription is
        // added after them.
        super.initPlayerSubscribers(mediaPlayer)

        // Adding the subscription to the shared disposables ties its lifetime to the other player
        // subscriptions. It uses the inherited subscribeOn and observeOn schedulers.
        disposables.add(
                mediaPlayer
                        .getAds()
                        .clickThruUrlObservable()
                        .subscribeOn(subscribeOn)
                        .observeOn(observeOn)
                        .subscribe({ url ->
                            Groot.debug(TAG, "trueX url clicked $url")
                            // The ad can emit the literal text "undefined" instead of a URL. This
                            // check is an exact, case-sensitive match, so "undefined" is only
                            // logged. Any other value, including "Undefined" or an empty string,
                            // is passed to goToSponsorSite.
                            if (url != UNDEFINED) {
                                goToSponsorSite(url)
                            } else {
                                Groot.error(TAG, "Javascript error: Ad returned 'undefined' instead of a web url")
                            }

                        }) { e -> Groot.error(TAG, "error on trueX url click observer", e) }
        )
    }

    override fun start(mediaPlayer: MediaPlayer) {
        // The base start runs first, and only then are the system bars and player controls made
        // visible.
        super.start(mediaPlayer)
        vodPlayerView.showSystemBarsAndControls()
    }

    companion object {
        private const val TAG = "MobileVodPlayerPresenter"
        /**
         * This is the exact string the ad click handler treats as a missing URL.
         */
        private const val UNDEFINED = "undefined"
    }
}

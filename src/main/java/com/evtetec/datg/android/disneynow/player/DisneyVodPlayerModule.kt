/*
 * Supplies the per-activity Dagger bindings for the VOD player, built from the Context, View and
 * PlayerData that DisneyVodPlayerActivity passes in. Saved progress flows through two
 * VideoProgressHandlers, one local and one remote, each backed by its own named repository. A
 * VideoProgressManager joins them for the current video. Two provider methods build
 * MobileVodPlayerPresenter with the same arguments, one for the DisneyVodPlayer.Presenter type and
 * one for the VodPlayer.Presenter type. Because each method is scoped on its own, a component that
 * injects both types holds two separate presenter instances. The end-card playlist presenter
 * shares the same View and PlayerData.
 */
package com.evtetec.datg.android.disneynow.player

import android.content.Context

import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.player.DisneyVodPlayer
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.extensions.getHistoryInterval
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.EndCardPlaylistPresenter
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker
import com.evtetec.datg.android.starlord.player.VodPlayer
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * The three constructor values reach the graph through these fields. playerData is also bound as a
 * provider, while context and videoPlayerView are only passed directly into the presenters built
 * below.
 */
@Module
class DisneyVodPlayerModule(private val context: Context,
                            private val videoPlayerView: DisneyVodPlayer.View,
                            private val playerData: PlayerData) {

    /**
     * Puts the activity's PlayerData into the graph, so providers such as
     * provideVideoAnalyticsTracker can take it as a parameter.
     */
    @ActivityScope
    @Provides
    fun providePlayerData() = playerData

    /**
     * Activity-scoped, so every consumer in one player activity shares a single tracker.
     */
    @ActivityScope
    @Provides
    fun provideVideoAnalyticsTracker(playerData: PlayerData, analyticsTracker: AnalyticsTracker, analyticsWatch: AnalyticsWatch) = VideoAnalyticsTracker(playerData, analyticsTracker, analyticsWatch)

    /**
     * No interval argument is passed, so the VideoProgressHandler constructor's default applies
     * here. The remote handler gets an explicit interval instead.
     */
    @ActivityScope
    @Provides
    @Named("LocalVideoProgressHandler")
    fun provideLocalVideoProgressHandler(@Named("LocalVideoProgressRepository") localVideoProgressRepository: VideoProgressRepository) = VideoProgressHandler(videoProgressRepository = localVideoProgressRepository)

    @ActivityScope
    @Provides
    @Named("RemoteVideoProgressHandler")
    fun provideRemoteVideoProgressHandler(@Named("RemoteVideoProgressRepository") remoteVideoProgressRepository: VideoProgressRepository) = VideoProgressHandler(
        videoProgressRepository = remoteVideoProgressRepository,
        interval = Guardians.getHistoryInterval())

    /**
     * Joins the two handlers by their names and ties them to playerData.video. That video is read
     * from the constructor field, which is the same object that providePlayerData exposes.
     */
    @ActivityScope
    @Provides
    fun provideVideoProgressManager(@Named("LocalVideoProgressHandler") localHandler: VideoProgressHandler,
                                    @Named("RemoteVideoProgressHandler") remoteHandler: VideoProgressHandler) =
        VideoProgressManager(localVideoProgressHandler = localHandler, remoteVideoProgressHandler = remoteHandler, video = playerData.video)

    /**
     * Builds the presenter that the activity receives as disneyPresenter. It takes the local
     * progress repository, not the remote one, and passes the Guardians object directly rather
     * than through injection. The arguments are positional, so their order must follow the
     * MobileVodPlayerPresenter constructor.
     */
    @ActivityScope
    @Provides
    fun provideVodPlayerPresenter(audioChangeDetector: AudioChangeDetector,
                                  @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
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
                                  playerCreationErrorHandler: PlayerCreationErrorHandler,
                                  profileManager: Profile.Manager,
                                  @Named("adobeConcurrencyId") adobeConcurrencyId: String,
                                  adobeConcurrencyApplicationPlatform: ApplicationPlatform,
                                  ayswManager: AYSWManager,
                                  messagesManager: DisneyMessages.Manager): DisneyVodPlayer.Presenter =
        MobileVodPlayerPresenter(context, playerData, audioChangeDetector, videoProgressRepository,
            videoProgressManager, captioningRepository, userConfigRepository, authenticationManager,
            authenticationWorkflow, authorizationWorkflow, connectionManager, navigator, contentManager, externalDisplayChecker,
            videoAnalyticsTracker, analyticsTracker, heartbeatTracker, Guardians, playerCreationErrorHandler, adobeConcurrencyId,
            adobeConcurrencyApplicationPlatform, videoPlayerView, profileManager, ayswManager, messagesManager)

    /**
     * Same construction as provideVodPlayerPresenter, but bound to the base VodPlayer.Presenter
     * type. Because this is a separate scoped binding, it yields a second MobileVodPlayerPresenter
     * instance, so state is not shared with disneyPresenter. Any change to the argument list has
     * to be made in both methods.
     */
    @ActivityScope
    @Provides
    fun provideBaseVodPlayerPresenter(audioChangeDetector: AudioChangeDetector,
                                  @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
                                  videoProgressManager: VideoProgressManager,
                                  captioningRepository: CaptioningRepository,
                                  userConfigRepository: UserConfigRepository,
                                  authenticationManager: Authentication.Manager,
                                  autheticationWorkflow: AuthenticationWorkflow,
                                  authorizationWorkflow: AuthorizationWorkflow,
                                  connectionManager: ConnectionManager,
                                  navigator: Navigator,
                                  contentManager: Content.Manager,
                                  externalDisplayChecker: ExternalDisplayChecker,
                                  videoAnalyticsTracker: VideoAnalyticsTracker,
                                  analyticsTracker: AnalyticsTracker,
                                  heartbeatTracker: HeartbeatTracker,
                                  playerCreationErrorHandler: PlayerCreationErrorHandler,
                                  profileManager: Profile.Manager,
                                  @Named("adobeConcurrencyId") adobeConcurrencyId: String,
                                  adobeConcurrencyApplicationPlatform: ApplicationPlatform,
                                  ayswManager: AYSWManager,
                                  messagesManager: DisneyMessages.Manager): VodPlayer.Presenter =
        MobileVodPlayerPresenter(context, playerData, audioChangeDetector, videoProgressRepository,
            videoProgressManager, captioningRepository, userConfigRepository, authenticationManager,
            autheticationWorkflow, authorizationWorkflow, connectionManager, navigator, contentManager, externalDisplayChecker,
            videoAnalyticsTracker, analyticsTracker, heartbeatTracker, Guardians, playerCreationErrorHandler, adobeConcurrencyId,
            adobeConcurrencyApplicationPlatform, videoPlayerView, profileManager, ayswManager, messagesManager)

    /**
     * Built with the same View and PlayerData as the player presenters, and it reads saved
     * progress from the local repository. It is bound to the VodPlayer.EndCardPlaylistPresenter
     * interface, so consumers depend only on that type.
     */
    @ActivityScope
    @Provides
    fun provideEndCardPlaylistPresenter(@Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
                                        authenticationManager: Authentication.Manager,
                                        analyticsTracker: AnalyticsTracker,
                                        analyticsWatch: AnalyticsWatch,
                                        navigator: Navigator): VodPlayer.EndCardPlaylistPresenter =
        EndCardPlaylistPresenter(videoPlayerView, playerData, authenticationManager, videoProgressRepository, analyticsTracker, analyticsWatch, navigator)
}

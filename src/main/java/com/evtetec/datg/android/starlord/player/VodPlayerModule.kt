/*
 * Supplies Dagger bindings for one video-on-demand player screen, built around the context, view
 * and PlayerData passed to the module's constructor. Both presenters get that same view and
 * PlayerData, and the PlayerData provider hands the same object to the analytics tracker. Progress
 * saving uses two VideoProgressHandler bindings, one for the local and one for the remote
 * repository, told apart by @Named qualifiers. Those two handlers are then combined into a single
 * VideoProgressManager. Every provider is @ActivityScope, so each object is built once per
 * component and then shared.
 */
package com.evtetec.datg.android.starlord.player

import android.content.Context

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.extensions.getHistoryInterval
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository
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
 * The constructor values are the only source of the context, view and PlayerData in this graph, so
 * whoever builds the component must create this module with them.
 */
@Module
class VodPlayerModule(private val context: Context,
                      private val videoPlayerView: VodPlayer.View,
                      private val playerData: PlayerData) {

    /**
     * Arguments go to VodPlayerPresenter by position, so their order must match its constructor.
     * Guardians is passed directly as an object, not injected, and the progress repository is the
     * one bound as "LocalVideoProgressRepository".
     */
    @Provides
    @ActivityScope
    fun provideVodPlayerPresenter(
        audioChangeDetector: AudioChangeDetector,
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
        @Named("adobeConcurrencyId") adobeConcurrencyId: String,
        adobeConcurrencyApplicationPlatform: ApplicationPlatform,
        ayswManager: AYSWManager,
        messagesManager: Messages.Manager): VodPlayer.Presenter =  VodPlayerPresenter(
            context,
            videoPlayerView,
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
            Guardians,
            playerCreationErrorHandler,
            adobeConcurrencyId,
            adobeConcurrencyApplicationPlatform,
        ayswManager,
        messagesManager)

    /**
     * The constructor gets authenticationManager before videoProgressRepository, the reverse of
     * this method's parameter order. It reads the local progress repository, like the main
     * presenter.
     */
    @Provides
    @ActivityScope
    fun provideEndCardPlaylistPresenter(
        @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
        authenticationManager: Authentication.Manager,
        analyticsTracker: AnalyticsTracker,
        analyticsWatch: AnalyticsWatch,
        navigator: Navigator,
        ): VodPlayer.EndCardPlaylistPresenter = EndCardPlaylistPresenter(
            videoPlayerView,
            playerData,
            authenticationManager,
            videoProgressRepository,
            analyticsTracker,
            analyticsWatch,
            navigator,
        )

    /**
     * The return type is inferred as PlayerData, which makes the constructor's instance injectable
     * for other providers, such as the analytics tracker below.
     */
    @Provides
    @ActivityScope
    fun providePlayerData() = playerData

    /**
     * The injected PlayerData comes from providePlayerData, so this tracker sees the same object
     * as the presenters.
     */
    @Provides
    @ActivityScope
    fun provideVideoAnalyticsTracker(playerData: PlayerData, analyticsTracker: AnalyticsTracker, analyticsWatch: AnalyticsWatch): VideoAnalyticsTracker =
            VideoAnalyticsTracker(playerData, analyticsTracker, analyticsWatch)

    /**
     * The qualifier here must match the name used in provideVideoProgressManager, because two
     * VideoProgressHandler bindings exist. This handler is built without the second argument the
     * remote one gets.
     */
    @Provides
    @ActivityScope
    @Named("LocalVideoProgressHandler")
    fun provideLocalVideoProgressHandler(@Named("LocalVideoProgressRepository") localVideoProgressRepository: VideoProgressRepository): VideoProgressHandler = VideoProgressHandler(localVideoProgressRepository)

    /**
     * The second argument is whatever getHistoryInterval returns for Guardians, read once when
     * this scoped handler is first created.
     */
    @Provides
    @ActivityScope
    @Named("RemoteVideoProgressHandler")
    fun provideRemoteVideoProgressHandler(@Named("RemoteVideoProgressRepository") remoteVideoProgressRepository: VideoProgressRepository): VideoProgressHandler = VideoProgressHandler(remoteVideoProgressRepository, Guardians.getHistoryInterval())

    /**
     * playerData.video is read once, when this scoped provider first runs. The local handler goes
     * first and the remote one second, matching VideoProgressManager's positional parameters.
     */
    @Provides
    @ActivityScope
    fun provideVideoProgressManager(
        @Named("LocalVideoProgressHandler") localHandler: VideoProgressHandler,
        @Named("RemoteVideoProgressHandler") remoteHandler: VideoProgressHandler
    ) = VideoProgressManager(localHandler, remoteHandler, playerData.video)
}

/*
 * Dagger wiring for the TV video-on-demand player screen, built around the context, player view
 * and PlayerData given to the constructor. Every provider is activity-scoped, so each object is
 * created once per component and shared. The local and remote progress handlers, told apart by
 * @Named, are combined into a VideoProgressManager. That manager, plus many app-wide services,
 * feeds the TvDisneyVodPlayerPresenter, which is then also exposed under the base VodPlayer
 * contract. The end-card playlist presenter is built separately but shares the same view,
 * PlayerData and local progress repository.
 */
package com.evtetec.datg.android.disney.ott.player

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages
import com.evtetec.datg.android.disney.player.DisneyVodPlayer
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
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
 * The constructor values are not graph bindings themselves. Providers either read them directly or
 * get them through providePlayerData, so the whole screen works on one view and one PlayerData.
 */
@Module
class DisneyVodPlayerModule(private val context: Context, private val videoPlayerView: TvDisneyVodPlayer.View, private val playerData: PlayerData) {
    @Provides
    @ActivityScope
    fun provideVideoAnalyticsTracker(playerData: PlayerData, analyticsTracker:
    AnalyticsTracker, analyticsWatch: AnalyticsWatch): VideoAnalyticsTracker {
        // The PlayerData parameter is resolved by providePlayerData below, so the tracker receives
        // the module's own PlayerData instance.
        return VideoAnalyticsTracker(playerData, analyticsTracker, analyticsWatch)
    }

    @Provides
    @ActivityScope
    fun providePlayerData(): PlayerData {
        // Binding the constructor's PlayerData makes it injectable, so other providers that ask
        // for PlayerData get this same object rather than a new one.
        return playerData
    }

    /**
     * Publishes the screen's one presenter (built by the next provider) under the base VodPlayer
     * contract, so the activity and its views talk to the same instance.
     */
    @Provides
    @ActivityScope
    fun provideBaseVodPlayerPresenter(presenter: DisneyVodPlayer.Presenter): VodPlayer.Presenter {
        return presenter
    }

    /**
     * Builds the screen's presenter under the DisneyVodPlayer contract.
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
            navigator: Disney.Navigator,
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
            messagesManager: TvDisneyMessages.Manager
    ): DisneyVodPlayer.Presenter {
        // Context, playerData and videoPlayerView come from the module's constructor, and
        // Guardians is passed as the object itself rather than injected. The argument order
        // follows TvDisneyVodPlayerPresenter's constructor, not this method's parameter order.
        return TvDisneyVodPlayerPresenter(context, playerData, audioChangeDetector, videoProgressRepository,
                videoProgressManager, captioningRepository, userConfigRepository, authenticationManager, authenticationWorkflow, authorizationWorkflow, connectionManager, navigator,
                contentManager, externalDisplayChecker, videoAnalyticsTracker, heartbeatTracker,
                analyticsTracker, Guardians, playerCreationErrorHandler, adobeConcurrencyId,
                adobeConcurrencyApplicationPlatform, videoPlayerView, profileManager, ayswManager, messagesManager
        )

    }

    @Provides
    @ActivityScope
    fun provideEndCardPlaylistPresenter(@Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository, authenticationManager: Authentication.Manager, analyticsTracker: AnalyticsTracker, analyticsWatch: AnalyticsWatch, navigator: Disney.Navigator): VodPlayer.EndCardPlaylistPresenter {
        // The card list reports to the same videoPlayerView as the main presenter. It reads
        // progress from the local repository, the same one the main presenter uses.
        return EndCardPlaylistPresenter(
                videoPlayerView,
                playerData, authenticationManager, videoProgressRepository,
                analyticsTracker, analyticsWatch, navigator
        )
    }

    @Provides
    @ActivityScope
    @Named("LocalVideoProgressHandler")
    fun provideLocalVideoProgressHandler(@Named("LocalVideoProgressRepository") localVideoProgressRepository: VideoProgressRepository): VideoProgressHandler {
        // The local handler gets only its repository, so any other setting is left at
        // VideoProgressHandler's defaults.
        return VideoProgressHandler(localVideoProgressRepository)
    }

    @Provides
    @ActivityScope
    @Named("RemoteVideoProgressHandler")
    fun provideRemoteVideoProgressHandler(@Named("RemoteVideoProgressRepository") remoteVideoProgressRepository: VideoProgressRepository): VideoProgressHandler {
        // Unlike the local handler, the remote one also receives the history interval read from
        // the Guardians configuration.
        return VideoProgressHandler(remoteVideoProgressRepository, Guardians.getHistoryInterval())
    }

    @Provides
    @ActivityScope
    fun provideVideoProgressManager(
            @Named("LocalVideoProgressHandler") localHandler: VideoProgressHandler,
            @Named("RemoteVideoProgressHandler") remoteHandler: VideoProgressHandler
    ): VideoProgressManager {
        // The video is taken from the module's own playerData, which is the same instance
        // providePlayerData binds, so manager and presenter track the same video.
        return VideoProgressManager(localHandler, remoteHandler, playerData.video)
    }
}

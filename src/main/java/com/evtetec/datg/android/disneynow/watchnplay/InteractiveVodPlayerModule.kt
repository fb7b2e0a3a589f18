/*
 * A Dagger module that builds the per-activity graph for the interactive player from the
 * activity's context, its InteractiveVodView and its PlayerData. Both presenter bindings construct
 * InteractiveVodPresenter from the same injected collaborators, while the end-card presenter,
 * analytics tracker and progress manager are built from smaller sets. Two VideoProgressHandler
 * bindings, told apart by @Named, wrap a local and a remote repository, and
 * provideVideoProgressManager combines them with the current video. Every binding is
 * @ActivityScope, so each one is created at most once for each component built from this module.
 */
package com.evtetec.datg.android.disneynow.watchnplay

import android.content.Context

import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.extensions.historyInterval
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.disney.player.DisneyVodPlayer
import com.evtetec.datg.android.disneynow.player.MobileVideoAnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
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
 * The three constructor values do not come from the graph: they are captured when the activity
 * builds the module and are passed straight into the objects below.
 */
@Module
class InteractiveVodPlayerModule(
        private val context: Context,
        private val videoPlayerView: InteractiveVodView,
        private val playerData: PlayerData
) {

    /**
     * Bound as VodPlayer.Presenter. Context, playerData and the view come from the module fields
     * and Guardians is passed as an object directly, so none of them is injected. The arguments
     * are given in constructor order, which is why analyticsTracker comes before heartbeatTracker
     * even though the parameters list them the other way round.
     */
    @Provides
    @ActivityScope
    fun provideBaseVodPlayerPresenter(
            audioChangeDetector: AudioChangeDetector,
            @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
            videoProgressManager: VideoProgressManager,
            captioningRepository: CaptioningRepository,
            userConfigRepository: UserConfigRepository,
            authenticationManager: Authentication.Manager,
            autheticationWorkflow: AuthenticationWorkflow,
            authorizationWorkflow: AuthorizationWorkflow,
            connectionManager: ConnectionManager,
            navigator: Disney.Navigator,
            contentManager: Content.Manager,
            externalDisplayChecker: ExternalDisplayChecker,
            videoAnalyticsTracker: VideoAnalyticsTracker,
            heartbeatTracker: HeartbeatTracker,
            analyticsTracker: AnalyticsTracker,
            playerCreationErrorHandler: PlayerCreationErrorHandler,
            profileManager: Profile.Manager,
            @Named("adobeConcurrencyId") adobeConcurrencyId: String,
            adobeConcurrencyApplicationPlatform: ApplicationPlatform,
            ayswManager: AYSWManager,
            messagesManager: DisneyMessages.Manager
    ): VodPlayer.Presenter = InteractiveVodPresenter(
            context,
            playerData,
            audioChangeDetector,
            videoProgressRepository,
            videoProgressManager,
            captioningRepository,
            userConfigRepository,
            authenticationManager,
            autheticationWorkflow,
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
            videoPlayerView,
            profileManager,
            ayswManager,
            messagesManager
    )

    /**
     * Gives end-card navigation the same view and playerData as the presenters, and reads watch
     * progress from the local repository.
     */
    @Provides
    @ActivityScope
    fun provideEndCardPlaylistPresenter(
            @Named("LocalVideoProgressRepository") videoProgressRepository: VideoProgressRepository,
            authenticationManager: Authentication.Manager,
            analyticsTracker: AnalyticsTracker,
            analyticsWatch: AnalyticsWatch,
            navigator: Disney.Navigator
    ): VodPlayer.EndCardPlaylistPresenter = EndCardPlaylistPresenter(
            videoPlayerView,
            playerData,
            authenticationManager,
            videoProgressRepository,
            analyticsTracker,
            analyticsWatch,
            navigator
    )

    /**
     * Builds the same presenter type with the same arguments but binds it as
     * DisneyVodPlayer.Presenter. Because this is a separate provider method, the object it returns
     * is a different instance from the one bound as VodPlayer.Presenter, even though both are kept
     * once per activity scope.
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
            heartbeatTracker: HeartbeatTracker,
            analyticsTracker: AnalyticsTracker,
            playerCreationErrorHandler: PlayerCreationErrorHandler,
            profileManager: Profile.Manager,
            @Named("adobeConcurrencyId") adobeConcurrencyId: String,
            adobeConcurrencyApplicationPlatform: ApplicationPlatform,
            ayswManager: AYSWManager,
            messagesManager: DisneyMessages.Manager
    ): DisneyVodPlayer.Presenter = InteractiveVodPresenter(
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
            Guardians,
            playerCreationErrorHandler,
            adobeConcurrencyId,
            adobeConcurrencyApplicationPlatform,
            videoPlayerView,
            profileManager,
            ayswManager,
            messagesManager
    )


    /**
     * The local handler wraps only the local repository, with no interval given.
     */
    @Provides
    @ActivityScope
    @Named("LocalVideoProgressHandler")
    fun provideLocalVideoProgressHandler(
            @Named("LocalVideoProgressRepository") localVideoProgressRepository: VideoProgressRepository
    ) = VideoProgressHandler(
            localVideoProgressRepository
    )

    /**
     * Makes the module's playerData injectable, as in the playerData parameter of
     * provideVideoAnalyticsTracker.
     */
    @Provides
    @ActivityScope
    fun providePlayerData() = playerData

    /**
     * The remote handler also receives Guardians.historyInterval, which is the only difference in
     * how the two handlers are built.
     */
    @Provides
    @ActivityScope
    @Named("RemoteVideoProgressHandler")
    fun provideRemoteVideoProgressHandler(
            @Named("RemoteVideoProgressRepository") remoteVideoProgressRepository: VideoProgressRepository
    ) = VideoProgressHandler(
            remoteVideoProgressRepository,
            Guardians.historyInterval
    )


    /**
     * Binds the mobile tracker implementation wherever VideoAnalyticsTracker is asked for,
     * including both presenter providers.
     */
    @Provides
    @ActivityScope
    fun provideVideoAnalyticsTracker(
            playerData: PlayerData,
            analyticsTracker: AnalyticsTracker,
            analyticsWatch: AnalyticsWatch
    ): VideoAnalyticsTracker = MobileVideoAnalyticsTracker(
            playerData,
            analyticsTracker,
            analyticsWatch
    )

    /**
     * Combines the local and remote handlers with playerData.video, which can be null, as the
     * activity's null-safe read of video shows.
     */
    @Provides
    @ActivityScope
    fun provideVideoProgressManager(
            @Named("LocalVideoProgressHandler") localHandler: VideoProgressHandler,
            @Named("RemoteVideoProgressHandler") remoteHandler: VideoProgressHandler
    ) = VideoProgressManager(
            localHandler,
            remoteHandler,
            playerData.video
    )



}

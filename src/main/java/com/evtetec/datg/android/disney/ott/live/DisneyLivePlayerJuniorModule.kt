/*
 * Supplies the live player presenter to a fragment-scoped Dagger graph. The caller builds the
 * module with the player view, the metadata view and the intent data, because the graph can't
 * create these. Dagger resolves every other dependency of the provider method from the graph, and
 * the method passes the lot to TvLivePlayerPresenter. Consumers inject only the
 * LivePlayer.Presenter interface, so they never depend on the TV presenter class itself.
 */
package com.evtetec.datg.android.disney.ott.live

import android.content.Context
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.android.disney.live.LiveChannelManager
import com.evtetec.datg.android.disney.live.LiveIntentData
import com.evtetec.datg.android.disney.live.LivePlayer
import com.evtetec.datg.android.disney.live.MetaDataView
import com.evtetec.datg.android.disney.messages.DisneyMessages
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The three constructor values are held for the module's lifetime and reach the presenter only
 * through provideLivePlayerPresenter.
 */
@Module
class DisneyLivePlayerJuniorModule(
    private val livePlayerView: TvLivePlayer.View,
    private val metaDataView: MetaDataView,
    private val intentData: LiveIntentData
) {
    @FragmentScope
    @Provides
    fun provideLivePlayerPresenter(
        context: Context,
        profileManager: Profile.Manager,
        captioningRepository: CaptioningRepository,
        audioChangeDetector: AudioChangeDetector,
        userConfigRepository: UserConfigRepository,
        connectionManager: ConnectionManager,
        externalDisplayChecker: ExternalDisplayChecker,
        analyticsTracker: AnalyticsTracker,
        heartbeatTracker: HeartbeatTracker,
        analyticsWatch: AnalyticsWatch,
        navigator: Disney.Navigator,
        authenticationWorkflow: AuthenticationWorkflow,
        authorizationWorkflow: AuthorizationWorkflow,
        liveChannelManager: LiveChannelManager,
        playerCreationErrorHandler: PlayerCreationErrorHandler,
        authenticationManager: Authentication.Manager,
        @Named("adobeConcurrencyId") adobeConcurrencyId: String,
        adobeConcurrencyApplicationPlatform: ApplicationPlatform,
        ayswManager: AYSWManager,
        messagesManager: DisneyMessages.Manager
    ): LivePlayer.Presenter {
        // Arguments are positional and follow the presenter constructor, not this method's
        // parameter list; for example, audioChangeDetector goes in before captioningRepository.
        // Reordering is only caught when the swapped types differ, so keep these two lists aligned
        // by hand.
        return TvLivePlayerPresenter(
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
            intentData,
            authenticationWorkflow,
            authorizationWorkflow,
            liveChannelManager,
            playerCreationErrorHandler,
            authenticationManager,
            adobeConcurrencyId,
            adobeConcurrencyApplicationPlatform,
            ayswManager,
            messagesManager
        )
    }
}

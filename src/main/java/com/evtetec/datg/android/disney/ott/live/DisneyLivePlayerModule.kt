/*
 * Exposes the live player presenter to a fragment-scoped Dagger graph. The caller passes in the
 * player view, the metadata view and the intent data, since the graph can't build them. Dagger
 * fills the remaining provider parameters from the graph, and the method forwards everything to
 * TvLivePlayerPresenter, which it returns as the LivePlayer.Presenter interface.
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
 * The constructor values are kept as fields and used only when Dagger calls the provider, which
 * ties one view and one set of intent data to each component built from this module.
 */
@Module
class DisneyLivePlayerModule(
    private val livePlayerView: TvLivePlayer.View,
    private val metaDataView: MetaDataView,
    private val intentData: LiveIntentData
) {
    /**
     * FragmentScope caches a single presenter per scoped component. The String argument is only
     * told apart by its "adobeConcurrencyId" name, so the graph must bind a String with exactly
     * that qualifier. Other parameters are matched by type alone, and their order here is free.
     */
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
        // These constructor arguments are positional, and their order differs from the provider's
        // parameters, so captioningRepository and audioChangeDetector swap places. When editing,
        // match the presenter's constructor order.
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

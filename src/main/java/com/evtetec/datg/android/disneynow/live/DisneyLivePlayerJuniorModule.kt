/*
 * Supplies the live player presenter for one fragment through Dagger, and always builds the tablet
 * presenter whatever the device. The fragment creates the module with its player view, metadata
 * view and intent data. Dagger fills every other provider parameter from the graph, and the
 * provider passes both sets of values into a single presenter constructor.
 */
package com.evtetec.datg.android.disneynow.live

import android.content.Context

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.common.Navigator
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
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform

import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The three constructor values are held for the module's life and handed to each presenter this
 * module builds. With FragmentScope, only one presenter is built per scoped component.
 */
@Module
class DisneyLivePlayerJuniorModule(
        private val livePlayerView: LivePlayer.View,
        private val metaDataView: MetaDataView,
        private val intentData: LiveIntentData) {

    /**
     * The Named qualifier means Dagger must find a String bound under exactly that name; without
     * such a binding the graph fails to compile.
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
            analyticsWatch: AnalyticsWatch,
            navigator: Navigator,
            authenticationWorkflow: AuthenticationWorkflow,
            authorizationWorkflow: AuthorizationWorkflow,
            liveChannelManager: LiveChannelManager,
            playerCreationErrorHandler: PlayerCreationErrorHandler,
            authenticationManager: Authentication.Manager,
            @Named("adobeConcurrencyId") adobeConcurrencyId: String,
            adobeConcurrencyApplicationPlatform: ApplicationPlatform): LivePlayer.Presenter {
        // Arguments are positional and mix held and injected values, so their order must follow
        // the presenter constructor. That constructor takes the audio change detector before the
        // captioning repository, the reverse of this method's parameter order.
        return LivePlayerTabletPresenter(
                context, profileManager, livePlayerView, metaDataView, audioChangeDetector, captioningRepository,
                userConfigRepository, connectionManager, externalDisplayChecker, analyticsTracker, analyticsWatch,
                navigator, intentData, authenticationWorkflow, authorizationWorkflow, liveChannelManager,
                playerCreationErrorHandler, authenticationManager, adobeConcurrencyId, adobeConcurrencyApplicationPlatform)
    }
}

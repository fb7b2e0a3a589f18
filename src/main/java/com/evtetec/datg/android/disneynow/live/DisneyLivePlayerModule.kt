/*
 * Supplies live player presenters for a fragment through Dagger, from one module holding loosely
 * typed view, metadata and intent objects. Each provider casts those objects to the contract types
 * of the presenter it builds, so one module instance can feed either of two presenter contracts.
 * The first provider picks a phone or tablet presenter of this package from the device type and
 * the current profile group. The second always builds the tablet presenter of the other live
 * package, which also takes a heartbeat tracker, an AYSW manager and a messages manager.
 */
package com.evtetec.datg.android.disneynow.live

import android.content.Context

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker
import com.evtetec.datg.android.starlord.common.messages.Messages
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.disney.common.Disney
import com.evtetec.datg.novacorps.player.AYSWManager
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.extensions.isTablet
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.profile.model.User
import com.evtetec.datg.milano.auth.Authentication
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow
import com.evtetec.datg.novacorps.player.AudioChangeDetector
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform

import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Fields are typed as PageView and Any, so their types are only checked when a provider runs. An
 * object that lacks the interface a provider needs passes construction, then throws
 * ClassCastException when that presenter is requested.
 */
@Module
class DisneyLivePlayerModule(
        private val livePlayerView: PageView,
        private val metaDataView: Any,
        private val intentData: Any) {

    /**
     * Scoped per fragment, so repeated requests inside one scoped component get the same
     * presenter, and the device type and profile group are read only when it is first built.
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
        // These locals shadow the fields with their narrowed types; each unchecked as cast throws
        // if the fragment passed an object of another type.
        val livePlayerView = livePlayerView as LivePlayer.View
        val metaDataView = metaDataView as MetaDataView
        val intentData = intentData as LiveIntentData
        // The phone presenter is chosen only when both tests pass. A phone whose current group is
        // KID_SAFE gets the tablet presenter, and a tablet gets it for every group.
        return if (!context.isTablet && profileManager.currentGroup != User.Group.KID_SAFE) {
            // Both branches pass the same twenty arguments in the same order and differ only in
            // the presenter class, so a constructor change has to be made in both.
            LivePlayerPhonePresenter(
                    context, profileManager, livePlayerView, metaDataView, audioChangeDetector, captioningRepository,
                    userConfigRepository, connectionManager, externalDisplayChecker, analyticsTracker, analyticsWatch,
                    navigator, intentData, authenticationWorkflow, authorizationWorkflow, liveChannelManager,
                    playerCreationErrorHandler, authenticationManager, adobeConcurrencyId, adobeConcurrencyApplicationPlatform)
        } else {
            // Reached for every tablet and for phones whose current group is KID_SAFE, so this
            // presenter runs on both form factors.
            LivePlayerTabletPresenter(
                    context, profileManager, livePlayerView, metaDataView, audioChangeDetector, captioningRepository,
                    userConfigRepository, connectionManager, externalDisplayChecker, analyticsTracker, analyticsWatch,
                    navigator, intentData, authenticationWorkflow, authorizationWorkflow, liveChannelManager,
                    playerCreationErrorHandler, authenticationManager, adobeConcurrencyId, adobeConcurrencyApplicationPlatform)
        }
    }

    /**
     * The phone's newer live fragment is a view of the shared contract, so it gets the shared
     * presenter over the shared live channel manager.
     */
    @FragmentScope
    @Provides
    fun provideMobileLivePlayerPresenter(
            context: Context,
            profileManager: Profile.Manager,
            captioningRepository: CaptioningRepository,
            audioChangeDetector: AudioChangeDetector,
            userConfigRepository: UserConfigRepository,
            connectionManager: ConnectionManager,
            externalDisplayChecker: ExternalDisplayChecker,
            analyticsTracker: AnalyticsTracker,
            analyticsWatch: AnalyticsWatch,
            heartbeatTracker: HeartbeatTracker,
            navigator: Disney.Navigator,
            authenticationWorkflow: AuthenticationWorkflow,
            authorizationWorkflow: AuthorizationWorkflow,
            liveChannelManager: com.evtetec.datg.android.disney.live.LiveChannelManager,
            playerCreationErrorHandler: PlayerCreationErrorHandler,
            authenticationManager: Authentication.Manager,
            @Named("adobeConcurrencyId") adobeConcurrencyId: String,
            adobeConcurrencyApplicationPlatform: ApplicationPlatform,
            ayswManager: AYSWManager,
            messagesManager: Messages.Manager): com.evtetec.datg.android.disney.live.LivePlayer.Presenter =
            com.evtetec.datg.android.disney.live.LivePlayerTabletPresenter(
                    context, profileManager, livePlayerView as com.evtetec.datg.android.disney.live.LivePlayer.View,
                    metaDataView as com.evtetec.datg.android.disney.live.MetaDataView, audioChangeDetector,
                    captioningRepository, userConfigRepository, connectionManager, externalDisplayChecker,
                    analyticsTracker, analyticsWatch, heartbeatTracker, navigator,
                    intentData as com.evtetec.datg.android.disney.live.LiveIntentData, authenticationWorkflow,
                    authorizationWorkflow, liveChannelManager, playerCreationErrorHandler, authenticationManager,
                    adobeConcurrencyId, adobeConcurrencyApplicationPlatform, ayswManager, messagesManager)
}

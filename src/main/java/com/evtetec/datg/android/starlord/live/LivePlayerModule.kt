/*
 * Dagger module for the live player screen. It holds the Context and LivePlayer.View passed in
 * when the module is built. Its single provider combines them with injected dependencies into a
 * LivePlayerPresenter, exposed as LivePlayer.Presenter. Because the view comes through the
 * constructor, each view being wired needs its own module instance.
 */
package com.evtetec.datg.android.starlord.live

import android.content.Context
import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.content.Content
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager
import com.evtetec.datg.android.starlord.player.CaptioningRepository
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow
import dagger.Module
import dagger.Provides

@Module
class LivePlayerModule(private val context: Context, private val livePlayerView: LivePlayer.View) {

    /**
     * Activity-scoped, so within one activity component every injection of LivePlayer.Presenter
     * receives the same presenter instance.
     */
    @ActivityScope
    @Provides
    fun provideLivePlayerPresenter(
        affiliatesManager: AffiliatesManager,
        contentManager: Content.Manager,
        captioningRepository: CaptioningRepository,
        audioChangeDetector: AudioChangeDetector,
        userConfigRepository: UserConfigRepository,
        connectionManager: ConnectionManager,
        externalDisplayChecker: ExternalDisplayChecker,
        analyticsTracker: AnalyticsTracker,
        analyticsWatch: AnalyticsWatch,
        playerCreationErrorHandler: PlayerCreationErrorHandler,
        navigator: Navigator,
        authenticationManager: AuthenticationManager,
        authenticationWorkflow: AuthenticationWorkflow,
        authorizationWorkflow: AuthorizationWorkflow
    ): LivePlayer.Presenter {
        // The constructor takes its arguments by position, and its order differs from this
        // parameter list (audioChangeDetector comes before contentManager), so any reordering must
        // keep the two aligned. The scheduler arguments are omitted, so the presenter subscribes
        // on the io scheduler and observes on the Android main thread.
        return LivePlayerPresenter(
            context,
            livePlayerView,
            affiliatesManager,
            audioChangeDetector,
            contentManager,
            captioningRepository,
            userConfigRepository,
            connectionManager,
            externalDisplayChecker,
            analyticsTracker,
            analyticsWatch,
            playerCreationErrorHandler,
            navigator,
            authenticationManager,
            authenticationWorkflow,
            authorizationWorkflow
        )
    }


}

/*
 * Dagger module that builds the activity-scoped cast button presenter. It combines the view,
 * optional video data and launch flag held by the module with the analytics tracker, cast manager
 * and listening subject supplied by the graph.
 */
package com.evtetec.datg.android.starlord.chromecast

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData

import dagger.Module
import dagger.Provides

@Module
class CastButtonModule(
    private val castButtonView: CastButton.View,
    private val videoData: PlayerData? = null,
    private val controlLaunchingCast: Boolean
) {
    @ActivityScope
    @Provides
    fun provideCastButtonPresenter(
        analyticsTracker: AnalyticsTracker,
        castManager: CastManager,
        castListeningSubject: CastListeningSubject
    ): CastButton.Presenter {
        return CastButtonPresenter(
            castManager,
            castButtonView,
            videoData,
            castListeningSubject,
            analyticsTracker,
            controlLaunchingCast
        )
    }
}

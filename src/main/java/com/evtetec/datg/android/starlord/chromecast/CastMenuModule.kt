/*
 * Dagger module that builds the activity-scoped cast menu presenter from the view given to its
 * constructor, plus an injected analytics tracker, cast manager and CastListeningSubject.
 */
package com.evtetec.datg.android.starlord.chromecast

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class CastMenuModule(private val castView: CastMenu.View) {

    @ActivityScope
    @Provides
    fun provideCastMenuPresenter(
        analyticsTracker: AnalyticsTracker,
        castManager: CastManager,
        castListeningSubject: CastListeningSubject
    )
            : CastMenu.Presenter =
        CastMenuPresenter(
            castView,
            castManager,
            castListeningSubject,
            analyticsTracker
        )

}

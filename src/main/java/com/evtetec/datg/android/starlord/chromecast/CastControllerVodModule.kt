/*
 * Dagger module that builds the VOD cast controller presenter around the VOD view given to its
 * constructor, sharing one instance per ActivityScope component.
 */
package com.evtetec.datg.android.starlord.chromecast

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVod
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVodPresenter
import com.evtetec.datg.android.starlord.common.di.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class CastControllerVodModule(private val controllerVodView: CastControllerVod.View) {
    @ActivityScope
    @Provides
    fun provideCastControllerPresenter(analyticsTracker: AnalyticsTracker,
                                       castManager: CastManager,
                                       castListeningSubject: CastListeningSubject): CastControllerVod.Presenter {
        // Arguments go in as manager, view, subject, tracker, not in parameter order.
        return CastControllerVodPresenter(castManager,
                controllerVodView,
                castListeningSubject,
                analyticsTracker)
    }
}

/*
 * Dagger module for the live cast controller, built around the view passed to its constructor.
 * Within an ActivityScope component it provides one presenter instance, which combines that view
 * with the injected cast manager, listening subject and tracker.
 */
package com.evtetec.datg.android.starlord.chromecast

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.controller.CastController
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerLive
import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerLivePresenter
import com.evtetec.datg.android.starlord.common.di.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class CastControllerLiveModule(private val controllerLiveView: CastControllerLive.View) {
    @ActivityScope
    @Provides
    fun provideCastControllerPresenter(analyticsTracker: AnalyticsTracker,
                                       castManager: CastManager,
                                       castListeningSubject: CastListeningSubject): CastController.Presenter {
        // The presenter's arguments are in a different order from this method's parameters:
        // manager, view, subject, then tracker.
        return CastControllerLivePresenter(castManager,
                controllerLiveView,
                castListeningSubject,
                analyticsTracker)
    }
}

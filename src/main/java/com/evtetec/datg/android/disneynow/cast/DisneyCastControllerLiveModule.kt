/*
 * Dagger module that provides the live cast controller's presenter within an activity scope, wired
 * to the view the module was built with.
 */
package com.evtetec.datg.android.disneynow.cast

import com.evtetec.datg.android.disneynow.live.LiveChannelManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.profile.Profile
import dagger.Module
import dagger.Provides

@Module
class DisneyCastControllerLiveModule(private val controllerLiveView: DisneyCastLive.View) {

    /**
     * Dagger fills in all five parameters from the component, and ActivityScope keeps one
     * presenter for each scope instance.
     */
    @Provides
    @ActivityScope
    fun provideDisneyControllerLivePresenter(analyticsTracker: AnalyticsTracker,
                                             castManager: CastManager,
                                             liveChannelManager: LiveChannelManager,
                                             castListeningSubject: CastListeningSubject,
                                             profileManager: Profile.Manager): DisneyCastLive.Presenter {
        // Arguments follow the presenter constructor's order, not this method's parameter order,
        // so any reordering must match the constructor.
        return DisneyControllerLivePresenter(castManager, controllerLiveView, castListeningSubject, analyticsTracker, liveChannelManager, profileManager)
    }
}

/*
 * Dagger module that provides the VOD cast controller's presenter within an activity scope, wired
 * to the view the module was built with.
 */
package com.evtetec.datg.android.disneynow.cast

import com.evtetec.datg.android.disneynow.cast.vod.DisneyCastVod
import com.evtetec.datg.android.disneynow.cast.vod.DisneyControllerVodPresenter
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject
import com.evtetec.datg.android.starlord.chromecast.CastManager
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.profile.Profile
import dagger.Module
import dagger.Provides

@Module
class DisneyCastControllerVodModule(private val vodControllerView: DisneyCastVod.View) {

    /**
     * Unlike the live module, no live channel manager is requested, because the VOD presenter
     * takes four dependencies plus the view.
     */
    @Provides
    @ActivityScope
    fun provideDisneyControllerVodPresenter(analyticsTracker: AnalyticsTracker,
                                            castManager: CastManager,
                                            castListeningSubject: CastListeningSubject,
                                            profileManager: Profile.Manager): DisneyCastVod.Presenter {
        // Arguments follow the presenter constructor's order, not this method's parameter order.
        return DisneyControllerVodPresenter(castManager, vodControllerView, castListeningSubject, analyticsTracker, profileManager)
    }
}

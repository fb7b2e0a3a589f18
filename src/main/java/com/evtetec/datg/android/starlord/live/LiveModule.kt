/*
 * Supplies the live screen's Dagger bindings, built per fragment with the view and activity it
 * wraps. Both providers are fragment-scoped, so each component holds one location manager and one
 * presenter.
 */
package com.evtetec.datg.android.starlord.live

import android.app.Activity

import com.evtetec.datg.android.starlord.AuthenticationManager
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager

import dagger.Module
import dagger.Provides

@Module
class LiveModule(
    private val liveView: Live.View,
    private val activity: Activity
) {

    @Provides
    @FragmentScope
    fun provideHardwareLocationManager(): HardwareLocationManager {
        // The activity is passed in, so the manager is tied to the hosting activity's lifetime.
        return HardwareLocationManager(activity)
    }

    @Provides
    @FragmentScope
    fun provideLivePresenter(
        authenticationManager: AuthenticationManager,
        geoManager: HardwareLocationManager,
        navigator: Navigator,
        userConfigRepository: UserConfigRepository,
        affiliatesManager: AffiliatesManager,
        analyticsTracker: AnalyticsTracker
    ): Live.Presenter {
        // This location manager is the one from the provider above, so the presenter and any other
        // injectee share a single instance.
        return LivePresenter(
            liveView,
            authenticationManager,
            geoManager,
            navigator,
            userConfigRepository,
            affiliatesManager,
            analyticsTracker
        )
    }
}

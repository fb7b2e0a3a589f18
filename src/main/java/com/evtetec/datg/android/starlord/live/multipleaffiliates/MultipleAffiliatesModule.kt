/*
 * Dagger module that supplies one MultipleAffiliates presenter per fragment scope, wiring the view
 * given to the module's constructor with an injected AffiliatesManager and AnalyticsTracker, so
 * each view needs its own module instance.
 */
package com.evtetec.datg.android.starlord.live.multipleaffiliates

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class MultipleAffiliatesModule(private val multipleAffiliatesView: MultipleAffiliates.View) {

    @FragmentScope
    @Provides
    fun provideMultipleAffiliatesPresenter(affiliatesManager: AffiliatesManager,
                                           analyticsTracker: AnalyticsTracker): MultipleAffiliates.Presenter {
        return MultipleAffiliatesPresenter(multipleAffiliatesView, affiliatesManager, analyticsTracker)
    }
}

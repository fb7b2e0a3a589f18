/*
 * Dagger module that builds the schedule Presenter, passing the PageView given at construction
 * along with the navigator, analytics tracker, geo status repository and schedule repository
 * resolved from the graph.
 */
package com.evtetec.datg.android.starlord.schedule

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.ui.PageView
import dagger.Module
import dagger.Provides

@Module
class ScheduleModule(private val view: PageView) {

    /**
     * Scoped per fragment, so one presenter instance is shared within that component.
     */
    @FragmentScope
    @Provides
    fun provideSchedulePresenter(navigator: Navigator,
                                 analyticsTracker: AnalyticsTracker,
                                 geoStatusRepository: GeoStatusRepository,
                                 scheduleRepository: ScheduleRepository): Schedule.Presenter =
            SchedulePresenter(view, navigator, analyticsTracker, geoStatusRepository, scheduleRepository)
}

/*
 * Dagger module that builds a day's PagerPresenter in the fragment scope, wiring the Schedule.View
 * given at construction to the schedule repository and analytics tracker.
 */
package com.evtetec.datg.android.starlord.schedule

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class SchedulePagerModule(private val view: Schedule.View) {

    @FragmentScope
    @Provides
    fun provideSchedulePagerPresenter(scheduleRepository: ScheduleRepository,
                                      analyticsTracker: AnalyticsTracker): Schedule.PagerPresenter =
        SchedulePagerPresenter(view, scheduleRepository, analyticsTracker)
}

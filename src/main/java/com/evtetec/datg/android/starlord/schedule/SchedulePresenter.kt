/*
 * Drives the schedule page, which is a list of day dates starting SCHEDULE_SPAN_DAYS_BEFORE_TODAY
 * days before the server's current time, with one entry per day up to
 * ScheduleRepository.numberOfDays. Because the list starts that many days back, initialIndex is
 * the position of today. The remaining methods pass bundle saving and restoring, navigation
 * cancelling, page-exit unsubscribing and analytics events on to their collaborators.
 * trackDaySelected records the selected date in the repository's trackScheduleClick map.
 */
package com.evtetec.datg.android.starlord.schedule

import android.os.Bundle
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.Navigator
import com.evtetec.datg.android.starlord.common.extensions.calculateScheduleStart
import com.evtetec.datg.android.starlord.common.extensions.getMidnight
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository
import com.evtetec.datg.android.starlord.common.ui.PageView
import rx.Subscription
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class SchedulePresenter(override val view: PageView,
                        private val navigator: Navigator,
                        override val analyticsTracker: AnalyticsTracker,
                        private val geoStatusRepository: GeoStatusRepository,
                        private val scheduleRepository: ScheduleRepository)
    : Schedule.Presenter {

    override var analyticsLayoutData: AnalyticsLayoutData? = null
    override var shouldTrackPageView = true
    private var pageExitSubscription: Subscription? = null
    /**
     * Built once at construction from the server time, so the dates do not move if the presenter
     * outlives the day.
     */
    override var dailySchedules = initializeDailySchedules()

    override val initialIndex = ScheduleRepository.SCHEDULE_SPAN_DAYS_BEFORE_TODAY // today

    override fun saveScheduleInstance(bundle: Bundle) {
        saveInstanceState(bundle)
    }

    override fun restoreScheduleInstance(bundle: Bundle) {
        restoreInstanceState(bundle)
    }

    override fun cancelPendingNavigation() {
        navigator.cancelPendingOperations()
    }

    override fun destroy() {
        pageExitSubscription?.unsubscribe()
    }

    override fun trackSearchClick() {
        analyticsTracker.trackScheduleClick("search", analyticsLayoutData)
    }

    override fun trackDaySelected(position: Int) {
        // position must lie between 0 and numberOfDays - 1, or the list lookup throws.
        val date = dailySchedules[position]
        // The value is keyed by date, so selecting the same day again only overwrites true.
        scheduleRepository.trackScheduleClick.put(date, true)
    }

    override fun onTrackPageView() {
        analyticsTracker.trackSchedulePageView()
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackSchedulePageExit()
    }

    fun initializeDailySchedules(): List<Date> {
        val dailySchedules = mutableListOf<Date>()
        // The negative offset moves the start back from the server time. For example, with a span
        // of 2 and numberOfDays 5, the list runs from two days before today to two days after, and
        // initialIndex is 2.
        val dateStart = geoStatusRepository.getServerTime().calculateScheduleStart(-ScheduleRepository.SCHEDULE_SPAN_DAYS_BEFORE_TODAY)
        val scheduleDay = GregorianCalendar()
        scheduleDay.time = dateStart.time
        for (i in 1..ScheduleRepository.numberOfDays) {
            // Each pass adds the midnight of the calendar's current day and then advances the
            // calendar by one day.
            scheduleDay.time.getMidnight().apply {
                dailySchedules.add(this)
                scheduleDay.add(Calendar.DAY_OF_YEAR, 1)
            }
        }
        return dailySchedules
    }
}

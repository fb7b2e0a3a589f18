/*
 * Contracts for the schedule screen: Presenter holds the list of day dates and the starting pager
 * index, PagerPresenter loads one day's videos, and View hears whether that load succeeded.
 */
package com.evtetec.datg.android.starlord.schedule

import android.os.Bundle
import com.evtetec.datg.android.starlord.common.ui.PagePresenterWithData
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.Video
import java.util.Date

interface Schedule {

    interface View : PageView {
        /**
         * Callers may omit the index, in which case it is null.
         */
        fun onScheduleLoaded(index: Int? = null)
        fun onErrorLoadingSchedule()
    }

    interface PagerPresenter : PagePresenterWithData {
        fun loadSchedule(date: Date)
        val videos: List<Video>?
        fun destroy()
    }

    interface Presenter : PagePresenterWithData {
        var dailySchedules: List<Date>
        val initialIndex: Int
        fun saveScheduleInstance(bundle: Bundle)
        fun restoreScheduleInstance(bundle: Bundle)
        fun trackSearchClick()
        fun trackDaySelected(position: Int)
        fun cancelPendingNavigation()
        fun destroy()
    }
}

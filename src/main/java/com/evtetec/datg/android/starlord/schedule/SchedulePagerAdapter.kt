/*
 * Supplies one page fragment per date in the presenter's dailySchedules; count and content are
 * read from the presenter on each call, so both follow its current list.
 */
package com.evtetec.datg.android.starlord.schedule

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SchedulePagerAdapter(private val presenter: Schedule.Presenter, fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return presenter.dailySchedules.size
    }

    override fun getItem(position: Int): Fragment {
        val date = presenter.dailySchedules[position]
        return SchedulePageFragment.newInstance(date)
    }
}

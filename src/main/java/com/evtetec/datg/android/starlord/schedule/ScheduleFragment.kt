/*
 * Hosts the schedule screen: a ViewPager with one page per day from the injected presenter, and
 * custom tabs showing weekday and date. onCreate injects the presenter through ScheduleModule, so
 * it exists before onViewCreated builds the pager and tabs. Page-change tracking starts only after
 * setup; it is detached on pause and reattached on resume. Back, search and navigation events
 * report a page exit through the presenter. The presenter also saves state into the outgoing
 * bundle and is destroyed with the fragment.
 */
package com.evtetec.datg.android.starlord.schedule

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.widget.Toolbar
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.scheduleTabFormattedDate
import com.evtetec.datg.android.starlord.common.extensions.weekDay
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.common.ui.GlobalSearchHandler
import com.evtetec.datg.android.starlord.common.ui.NavigationItemFragment
import com.evtetec.datg.android.starlord.common.ui.PageView
import kotlinx.android.synthetic.main.fragment_schedule.view.*
import kotlinx.android.synthetic.main.schedule_tab.view.*
import javax.inject.Inject

class ScheduleFragment : NavigationItemFragment(), GlobalSearchHandler, PageView {

    @Inject
    lateinit var presenter: Schedule.Presenter

    // Set once the day-selected tracking is attached: from then on a page change is the user's.
    private var userInteraction = false

    /**
     * Reports a day selection only once userInteraction is set, so setting currentItem during
     * setup is not tracked.
     */
    val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            if (userInteraction) {
                presenter.trackDaySelected(position)
            }
        }
    }

    companion object {
        fun newInstance(): Fragment = ScheduleFragment().withBundle(Bundle())
    }

    // ----------------------------------------------------
    // Lifecycle callback methods
    // ----------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Injection must happen here, before setupViewPager reads presenter; otherwise the
        // lateinit field would throw.
        inject()
    }

    override fun onCreateView(inflater: LayoutInflater,
                               container: ViewGroup?,
                               savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_schedule, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(this.view!!.findViewById<Toolbar>(R.id.toolbar))
        setupViewPager()
    }

    override fun onResume() {
        super.onResume()
        // Removing before adding keeps a single registration, since setupDaySelectedTracking has
        // already added the listener when onResume first runs after onViewCreated.
        view!!.viewPager.removeOnPageChangeListener(pageChangeListener)
        view!!.viewPager.addOnPageChangeListener(pageChangeListener)
        presenter.trackPageView()
    }

    override fun onPause() {
        // The listener is removed here and added again in onResume, so day selections stay
        // tracked after a pause and resume without recreating the view.
        view!!.viewPager.removeOnPageChangeListener(pageChangeListener)
        presenter.cancelPendingNavigation()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveScheduleInstance(outState)
    }

    // ----------------------------------------------------
    // Other methods
    // ----------------------------------------------------

    private fun inject() {
        getApplicationComponent().plus(ScheduleModule(this)).inject(this)
    }

    private fun setupViewPager() {
        view!!.viewPager.adapter = SchedulePagerAdapter(presenter, childFragmentManager)
        // The initial page is set before the listener is attached, so this jump is not reported as
        // a day selection.
        view!!.viewPager.currentItem = presenter.initialIndex
        view!!.viewPager.offscreenPageLimit = 2
        view!!.tabLayout.setupWithViewPager(view!!.viewPager)
        // setupWithViewPager creates one tab per page, so index i of dailySchedules matches tab i;
        // if getTabAt returns null, that tab keeps its default view.
        for ((index, scheduleDailyDate) in presenter.dailySchedules.withIndex()) {
            val scheduleTab = LayoutInflater.from(context).inflate(R.layout.schedule_tab, null)
            scheduleTab.dayOfWeek.text = scheduleDailyDate.weekDay
            scheduleTab.date.text = scheduleDailyDate.scheduleTabFormattedDate
            view!!.tabLayout.getTabAt(index)?.customView = scheduleTab
        }
        setupDaySelectedTracking()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.go_to_search_menu_item -> {
                presenter.trackSearchClick()
                // Search counts as leaving the page, so the exit is tracked right after the click.
                presenter.trackPageExit()
            }
        }
        // The item is still passed to the superclass, so tracking here does not mark the selection
        // as handled.
        return super.onOptionsItemSelected(item)
    }

    private fun setupDaySelectedTracking() {
        view!!.viewPager.addOnPageChangeListener(pageChangeListener)
        userInteraction = true
    }

    override fun onBackPressed() {
        presenter.trackPageExit()
        super.onBackPressed()
    }

    override fun onNavigationItemSelected() {
        super.onNavigationItemSelected()
        // The exit is tracked after the superclass handles the selection.
        presenter.trackPageExit()
    }
}

/*
 * Shows one day's airings. newInstance stores the date in the arguments, onCreate injects a pager
 * presenter through a component built with this fragment, and onViewCreated asks that presenter to
 * load the date. The presenter answers through the Schedule.View callbacks, which fill the list or
 * show the error text, and both callbacks do nothing once the view is gone.
 */
package com.evtetec.datg.android.starlord.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import java.util.Date
import javax.inject.Inject

/**
 * One day of the schedule pager: its presenter loads that day's schedule, and the airings are
 * listed from the start position it gives (the airing on now, for today).
 */
class SchedulePageFragment : Fragment(), Schedule.View {

    @Inject
    lateinit var presenter: Schedule.PagerPresenter

    companion object {
        private const val ARG_DATE = "date"

        fun newInstance(date: Date): Fragment =
            SchedulePageFragment().withBundle(Bundle().apply { putSerializable(ARG_DATE, date) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate, before onViewCreated, so presenter is set by the time
        // loadSchedule runs.
        getApplicationComponent().plus(SchedulePagerModule(this)).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_schedule_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.scheduleRecyclerView).layoutManager = LinearLayoutManager(context)
        // Without the date argument from newInstance, this cast throws.
        presenter.loadSchedule(requireArguments().getSerializable(ARG_DATE) as Date)
    }

    override fun onDestroy() {
        // The presenter lives until onDestroy, so a recreated view keeps the same presenter and
        // loads the date again.
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * A null index leaves the list at its top; an index of 3, for example, scrolls to the fourth
     * airing.
     */
    override fun onScheduleLoaded(index: Int?) {
        val view = view ?: return
        view.findViewById<View>(R.id.scheduleErrorText).setVisible(false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.scheduleRecyclerView)
        // A null video list gives an empty adapter.
        recyclerView.adapter = ScheduleAdapter(presenter.videos.orEmpty())
        index?.let { recyclerView.scrollToPosition(it) }
    }

    override fun onErrorLoadingSchedule() {
        view?.findViewById<View>(R.id.scheduleErrorText)?.setVisible(true)
    }
}

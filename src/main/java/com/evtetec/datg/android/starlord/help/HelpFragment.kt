/*
 * Shows the help screen: a list of issues plus a container where the chosen topic's
 * question-and-answer fragment is placed. `onCreate` injects the presenter and restores its state.
 * `onViewCreated` attaches the list and adapter and then calls `presenter.init()`. From then on
 * the presenter drives the view through `onDataSetChanged` and `showTopic`. Resume, save, destroy,
 * back and navigation-away events are forwarded to the presenter, and leaving the page calls
 * `trackPageExit`. Subclasses can replace the list, adapter, progress-bar handling and feedback
 * listener through the protected open methods.
 */
package com.evtetec.datg.android.starlord.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.common.extensions.addOneTimeOnGlobalLayout
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.setVisible
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.common.ui.NavigationItemFragment
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragment
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import javax.inject.Inject

open class HelpFragment : NavigationItemFragment(), Help.View {

    companion object {
        fun newInstance(): Fragment = HelpFragment().withBundle(Bundle())
    }

    @Inject
    lateinit var presenter: Help.Presenter

    private var adapter: HelpAdapter? = null
    private var qaFragment: Fragment? = null
    protected var titleTextView: TextView? = null
    protected var toolbar: Toolbar? = null
    private var helpIssueList: RecyclerView? = null

    private fun inject() {
        getApplicationComponent()
            .plus(HelpModule(this))
            .inject(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        presenter.trackPageExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inject()
        // Runs before any view exists, so the restored state is already in place when `init` is
        // called from `onViewCreated`.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_help, container, false).apply {
            // These ids come from a different package's R class. If the inflated layout lacks
            // them, the fields stay null and `onViewCreated` skips the toolbar and title setup.
            toolbar = findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.baseToolbar)
            titleTextView = findViewById(com.evtetec.datg.videoplatforms.android.watchdc.R.id.baseToolbarTitle)
        }
    }

    override fun onDataSetChanged() {
        // The whole list is refreshed. Re-applying the selection is deferred to the next layout
        // pass, so it targets rows built from the new data.
        adapter?.notifyDataSetChanged()
        helpIssueList?.addOneTimeOnGlobalLayout {
            adapter?.setSelectedPosition(presenter.selectedIssue)
        }
        hideHelpProgressBar()
    }

    override fun onDestroy() {
        // The presenter is told first, while the fragment is still intact.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onNavigationItemSelected() {
        super.onNavigationItemSelected()
        presenter.trackPageExit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button behaves like back, including the page-exit tracking, but the method still
        // returns the superclass result.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar?.also(::setupToolbar)
        titleTextView?.setText(R.string.menu_item_help)
        // The list is looked up here rather than in `onCreateView`, because `getHelpIssueList`
        // reads `view`, which is only set once `onCreateView` has returned.
        helpIssueList = getHelpIssueList()
        adapter = getHelpAdapter()
        helpIssueList?.adapter = adapter
        helpIssueList?.layoutManager = LinearLayoutManager(context)
        // Called only after the adapter is attached, so data callbacks from the presenter have a
        // list to refresh.
        presenter.init()
        setupFeedbackTextListener()
    }

    override fun showTopic(issue: HelpIssue, selected: Boolean) {
        // Each call builds a new fragment and replaces whatever is in `recyclerViewLayout`, tagged
        // "QA".
        qaFragment = QuestionAnswerFragment.newInstance(issue)
        childFragmentManager.beginTransaction()
            .replace(R.id.recyclerViewLayout, qaFragment!!, "QA")
            .commit()
    }

    protected open fun getHelpAdapter(): HelpAdapter {
        // Passing true enables tablet highlighting. The `!!` throws if the fragment is not
        // attached to a context.
        return HelpAdapter(presenter, context!!, true)
    }

    protected open fun getHelpIssueList(): RecyclerView? {
        return view?.findViewById(R.id.helpIssueList)
    }

    protected open fun hideHelpProgressBar() {
        // Does nothing if this is called after the view has been destroyed.
        view?.findViewById<ProgressBar>(R.id.helpProgressBar)?.setVisible(false)
    }

    protected open fun setupFeedbackTextListener() {
        // `requireView` throws when there is no view, so this is only valid between
        // `onViewCreated` and view destruction.
        requireView().findViewById<TextView>(R.id.feedbackText).setOnClickListener {
            presenter.navigateToFeedbackForm()
        }
    }
}

/*
 * Shows one help issue's title and its questions; the presenter does the work and calls back
 * displayTitle and displayQuestions. onCreate builds a fragment-level graph from the application
 * component with this fragment and the issue taken from the arguments, injects the presenter,
 * applies its tracking flag and row layout from the arguments, and restores its state.
 * onViewCreated finds the views before presenter.init() runs. The views are nullable, so a
 * callback that arrives while no view exists does nothing. Saving state is left to the presenter.
 */
package com.evtetec.datg.android.starlord.help.questionanswer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtetec.datg.android.starlord.R
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.profile.model.User
import javax.inject.Inject

/**
 * The questions and answers of one help topic, with the topic's title.
 */
class QuestionAnswerFragment : Fragment(), QuestionAnswer.View {

    @Inject
    lateinit var presenter: QuestionAnswer.Presenter

    private var titleTextView: TextView? = null
    private var questionList: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // The issue argument is required: without it the !! throws, so the fragment should come
        // from newInstance.
        getApplicationComponent()
            .plus(QuestionAnswerFragmentModule(this, args.getParcelable<HelpIssue>(ARG_ISSUE)!!))
            .inject(this)
        // getBoolean yields false when the key is absent.
        presenter.shouldTrackPageView = args.getBoolean(ARG_TRACK_PAGE_VIEW)
        // The presenter's current layoutID is the fallback when the argument is missing;
        // newInstance always writes one, R.layout.item_qa by default.
        presenter.layoutID = args.getInt(ARG_ITEM_LAYOUT_ID, presenter.layoutID)
        // Runs after the arguments are applied; savedInstanceState is null on first creation.
        presenter.restoreInstanceState(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_question_answer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView = view.findViewById(R.id.qaTitle)
        questionList = view.findViewById<RecyclerView>(R.id.qaList).apply {
            layoutManager = LinearLayoutManager(context)
        }
        // Called only after both views are found, so the presenter's display calls reach them.
        presenter.init()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    override fun displayTitle(title: String) {
        titleTextView?.text = title
    }

    override fun displayQuestions() {
        // Each call replaces the adapter with a new one that reads from the presenter.
        questionList?.adapter = QuestionAnswerAdapter(presenter)
    }

    /**
     * The host screen applies the profile's theme.
     */
    override fun setUserAppTheme(userProfile: User.Group) {
    }

    companion object {
        private const val ARG_ISSUE = "com.evtetec.datg.android.starlord.help.questionAnswer.Issue"
        private const val ARG_TRACK_PAGE_VIEW = "com.evtetec.datg.android.starlord.help.questionAnswer.TrackPageView"
        private const val ARG_ITEM_LAYOUT_ID = "com.evtetec.datg.android.starlord.help.questionAnswer.ItemLayoutId"
        private const val ARG_LAYOUT = "com.evtetec.datg.android.starlord.help.questionAnswer.Layout"

        /**
         * A topic shown inside a screen that already tracks its page view passes
         * shouldTrackPageView false; itemLayoutId is the layout of one question row.
         */
        fun newInstance(issue: HelpIssue, shouldTrackPageView: Boolean = true, itemLayoutId: Int = R.layout.item_qa,
                        layout: Layout? = null): Fragment =
            QuestionAnswerFragment().withBundle(Bundle().apply {
                putParcelable(ARG_ISSUE, issue)
                putBoolean(ARG_TRACK_PAGE_VIEW, shouldTrackPageView)
                putInt(ARG_ITEM_LAYOUT_ID, itemLayoutId)
                // The layout is stored only when one is given; otherwise the key is absent.
                layout?.let { putParcelable(ARG_LAYOUT, it) }
            })
    }
}

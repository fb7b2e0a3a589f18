package com.evtetec.datg.android.starlord.help

import com.evtetec.datg.android.starlord.common.Lifecycle
import com.evtetec.datg.android.starlord.common.ui.PagePresenterWithData
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.HelpIssue

interface Help {
    interface View : PageView {
        fun onDataSetChanged()

        fun showTopic(issue: HelpIssue, selected: Boolean)
    }

    interface Presenter : PagePresenterWithData, Lifecycle.Presenter {
        fun getHelpIssues()
        val issues: List<HelpIssue>
        var selectedIssue: HelpIssue?
        fun init()
        /**
         * Defaults to opening the topic, as the adapter's click handler does; the first topic
         * selected after loading passes false.
         */
        fun selectIssue(issue: HelpIssue, navigate: Boolean = true)
        fun navigateToFeedbackForm()
        /**
         * The two layouts are passed along with the issue to the question and answer screen.
         */
        fun navigateToHelpIssue(issue: HelpIssue, qaLayout: Int, itemLayout: Int)
    }
}

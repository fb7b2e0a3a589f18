/*
 * Drives the help question-and-answer screen from a single HelpIssue. init reports a page view,
 * shows the issue title, then tells the view to display its questions, which the adapter reads
 * back through the questions property. handleThemeSetup applies the current profile group's theme,
 * and the page view and exit hooks report the fixed page name "help".
 */
package com.evtetec.datg.android.starlord.help.questionanswer

import com.evtetec.datg.android.disney.ott.R
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.HelpQuestion

class QuestionAnswerPresenter(override val view: QuestionAnswer.View,
                              private val issue: HelpIssue,
                              override val analyticsTracker: AnalyticsTracker,
                              private val profileManager: Profile.Manager) : QuestionAnswer.Presenter {

    override var shouldTrackPageView = true

    override var layoutID = R.layout.item_qa

    /**
     * A getter rather than a stored list, so each read returns issue.questions at that moment.
     */
    override val questions: List<HelpQuestion>
        get() = issue.questions

    override fun handleThemeSetup() {
        view.setUserAppTheme(profileManager.currentGroup)
    }

    override fun init() {
        trackPageView()
        view.displayTitle(issue.title)
        view.displayQuestions()
    }

    override fun onTrackPageView() {
        analyticsTracker.trackSimplePageView("help")
    }

    override fun onTrackPageExit() {
        analyticsTracker.trackSimplePageExit("help")
    }
}

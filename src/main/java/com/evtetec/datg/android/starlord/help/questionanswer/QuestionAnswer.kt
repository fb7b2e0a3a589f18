/*
 * Declares the presenter and view contract for the question-and-answer screen. The presenter holds
 * the questions and a layout id and starts with init, while the view gets the title, questions,
 * theme and background.
 */
package com.evtetec.datg.android.starlord.help.questionanswer

import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.nebula.pluto.model.HelpQuestion
import com.evtetec.datg.nebula.profile.model.User

interface QuestionAnswer {

    interface Presenter : PagePresenter {

        val questions: List<HelpQuestion>

        var layoutID: Int

        fun init()

        fun handleThemeSetup()
    }

    interface View : PageView {

        fun setUserAppTheme(userProfile: User.Group)

        fun displayQuestions()

        fun displayTitle(title: String)

        /**
         * The default body is empty, so a view can leave it out.
         */
        fun setBackground(backgroundUrl: String) { }
    }
}

/*
 * Contracts for the Disney question-answer screen: the view joins page and question-answer roles,
 * and the presenter is a page presenter.
 */
package com.evtetec.datg.android.disneynow.more.help.questionanswer

import com.evtetec.datg.android.starlord.common.ui.PagePresenter
import com.evtetec.datg.android.starlord.common.ui.PageView
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswer

interface DisneyQuestionAnswer {

    interface View : PageView, QuestionAnswer.View

    interface Presenter : PagePresenter

}

/*
 * Supplies the question-and-answer presenter to Dagger: the view and HelpIssue come in through the
 * constructor, while the analytics tracker and profile manager are resolved from the graph and
 * passed on in constructor order.
 */
package com.evtetec.datg.android.starlord.help.questionanswer

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.HelpIssue

import dagger.Module
import dagger.Provides

@Module
class QuestionAnswerModule(private val view: QuestionAnswer.View,
                           private val issue: HelpIssue) {

    /**
     * Scoped binding, so one presenter instance is created and reused per ActivityScope component.
     */
    @Provides
    @ActivityScope
    fun provideQuestionAnswerPresenter(analyticsTracker: AnalyticsTracker,
                                       profileManager: Profile.Manager): QuestionAnswer.Presenter = QuestionAnswerPresenter(
            view, issue, analyticsTracker, profileManager)
}

/*
 * Dagger module that keeps the view and HelpIssue given at construction and combines them with the
 * injected analytics tracker and profile manager to build a QuestionAnswerPresenter.
 */
package com.evtetec.datg.android.starlord.help.questionanswer

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.ActivityScope
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.HelpIssue

import dagger.Module
import dagger.Provides

@Module
class QuestionAnswerFragmentModule(private val view: QuestionAnswer.View,
                                   private val issue: HelpIssue) {

    /**
     * ActivityScope makes the component hand back the same presenter each time it is asked within
     * that scope.
     */
    @Provides
    @ActivityScope
    fun provideQuestionAnswerPresenter(analyticsTracker: AnalyticsTracker,
                                       profileManager: Profile.Manager): QuestionAnswer.Presenter = QuestionAnswerPresenter(
            view, issue, analyticsTracker, profileManager)
}

/*
 * Gives Dagger two FragmentScope presenters for the question-answer screen, and both wrap the same
 * view. The Disney presenter takes the optional layout, and the base presenter takes the help
 * issue.
 */
package com.evtetec.datg.android.disneynow.more.help.questionanswer

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker
import com.evtetec.datg.android.starlord.common.di.FragmentScope
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswer
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerPresenter
import com.evtetec.datg.android.starlord.profile.Profile
import com.evtetec.datg.nebula.pluto.model.HelpIssue
import com.evtetec.datg.nebula.pluto.model.Layout

import dagger.Module
import dagger.Provides

@Module
class DisneyQuestionAnswerModule(private val view: DisneyQuestionAnswer.View,
                                 private var helpIssue: HelpIssue,
                                 private val layout: Layout?)
{


    /**
     * Within one scope, every injection of DisneyQuestionAnswer.Presenter gets this single
     * instance.
     */
    @FragmentScope
    @Provides
    fun provideDisneyQuestionAnswerPresenter(profileManager: Profile.Manager,
                                             analyticsTracker: AnalyticsTracker
    ): DisneyQuestionAnswer.Presenter {
        return DisneyQuestionAnswerPresenter(view, profileManager, layout, analyticsTracker)
    }

    /**
     * This presenter receives the issue passed in from the activity's intent extras.
     */
    @FragmentScope
    @Provides
    fun provideQuestionAnswerPresenter(analyticsTracker: AnalyticsTracker,
                                       profileManager: Profile.Manager
    ): QuestionAnswer.Presenter {
        return QuestionAnswerPresenter(view, helpIssue, analyticsTracker, profileManager)
    }

}

/*
 * Dagger subcomponent built from QuestionAnswerModule under ActivityScope; its one method injects
 * a QuestionAnswerActivity's fields.
 */
package com.evtetec.datg.android.starlord.help.questionanswer;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = QuestionAnswerModule.class)
@ActivityScope
public interface QuestionAnswerComponent {

    void inject(QuestionAnswerActivity questionAnswerActivity);

}

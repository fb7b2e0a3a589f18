/*
 * Dagger subcomponent using QuestionAnswerFragmentModule under ActivityScope; its inject method
 * fills the fields of the QuestionAnswerFragment passed in.
 */
package com.evtetec.datg.android.starlord.help.questionanswer;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = QuestionAnswerFragmentModule.class)
@ActivityScope
public interface QuestionAnswerFragmentComponent {

    void inject(QuestionAnswerFragment questionAnswerActivity);

}

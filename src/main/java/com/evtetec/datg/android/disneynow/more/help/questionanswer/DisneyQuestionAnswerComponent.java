/*
 * Dagger subcomponent configured by DisneyQuestionAnswerModule that fills the injectable fields of
 * a DisneyQuestionAnswerActivity through its single inject method.
 */
package com.evtetec.datg.android.disneynow.more.help.questionanswer;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = {DisneyQuestionAnswerModule.class})
public interface DisneyQuestionAnswerComponent {

  void inject(DisneyQuestionAnswerActivity questionAnswerActivity);
}

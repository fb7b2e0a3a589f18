/*
 * Fills the presenter field of a QuestionAnswerFragment with a QuestionAnswer.Presenter resolved
 * from a Dagger Provider. injectMembers asks the provider once per call and passes the result to
 * the static injectPresenter. That setter can also be used alone to assign the field without a
 * provider.
 */
package com.evtetec.datg.android.starlord.help.questionanswer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class QuestionAnswerFragment_MembersInjector implements MembersInjector<QuestionAnswerFragment> {
  private final Provider<QuestionAnswer.Presenter> presenterProvider;

  public QuestionAnswerFragment_MembersInjector(Provider<QuestionAnswer.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QuestionAnswerFragment instance) {
    // Injecting the same fragment twice fetches again and replaces the earlier presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<QuestionAnswerFragment> create(
      Provider<QuestionAnswer.Presenter> presenterProvider) {
    return new QuestionAnswerFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerFragment.presenter")
  public static void injectPresenter(QuestionAnswerFragment instance,
      QuestionAnswer.Presenter presenter) {
    // Plain field assignment, so QuestionAnswerFragment.presenter must not be private.
    instance.presenter = presenter;
  }
}

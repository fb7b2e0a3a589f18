/*
 * Fills the presenter field of a QuestionAnswerActivity with a QuestionAnswer.Presenter from a
 * Dagger Provider. The provider is stored at construction, and each injectMembers call resolves it
 * once and hands the result to the static injectPresenter. That setter can also be called on its
 * own to set the field without a provider.
 */
package com.evtetec.datg.android.starlord.help.questionanswer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class QuestionAnswerActivity_MembersInjector implements MembersInjector<QuestionAnswerActivity> {
  private final Provider<QuestionAnswer.Presenter> presenterProvider;

  public QuestionAnswerActivity_MembersInjector(Provider<QuestionAnswer.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(QuestionAnswerActivity instance) {
    // A second call on the same activity fetches again and overwrites the earlier presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<QuestionAnswerActivity> create(
      Provider<QuestionAnswer.Presenter> presenterProvider) {
    return new QuestionAnswerActivity_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswerActivity.presenter")
  public static void injectPresenter(QuestionAnswerActivity instance,
      QuestionAnswer.Presenter presenter) {
    // Direct field write; the activity's presenter field must be reachable from this package.
    instance.presenter = presenter;
  }
}

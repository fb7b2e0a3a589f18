/*
 * Fills the two presenter fields of a DisneyQuestionAnswerActivity from providers captured at
 * construction. One field is typed by the shared QuestionAnswer contract and the other by the
 * DisneyQuestionAnswer contract, and each injectMembers call queries both providers once.
 */
package com.evtetec.datg.android.disneynow.more.help.questionanswer;

import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyQuestionAnswerActivity_MembersInjector implements MembersInjector<DisneyQuestionAnswerActivity> {
  private final Provider<QuestionAnswer.Presenter> presenterProvider;

  private final Provider<DisneyQuestionAnswer.Presenter> disneyPresenterProvider;

  /**
   * Nothing is resolved here; both providers are only stored. The asserts check them solely when
   * assertions are enabled.
   */
  public DisneyQuestionAnswerActivity_MembersInjector(Provider<QuestionAnswer.Presenter> presenterProvider, Provider<DisneyQuestionAnswer.Presenter> disneyPresenterProvider) {  
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
      assert disneyPresenterProvider != null;
      this.disneyPresenterProvider = disneyPresenterProvider;
  }

  public static MembersInjector<DisneyQuestionAnswerActivity> create(Provider<QuestionAnswer.Presenter> presenterProvider, Provider<DisneyQuestionAnswer.Presenter> disneyPresenterProvider) {  
      return new DisneyQuestionAnswerActivity_MembersInjector(presenterProvider, disneyPresenterProvider);
  }

  @Override
  public void injectMembers(DisneyQuestionAnswerActivity instance) {  
  // A null activity throws NullPointerException before either provider is asked for a value.
  if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are asked in this order, so the base presenter is obtained before the Disney one.
    // If the first provider throws, the second field is left unset.
    instance.presenter = presenterProvider.get();
    instance.disneyPresenter = disneyPresenterProvider.get();
  }
}

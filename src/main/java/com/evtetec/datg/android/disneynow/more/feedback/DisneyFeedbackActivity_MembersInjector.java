/*
 * Fills the activity's two presenter fields from two Providers each time injectMembers is called,
 * setting the Feedback.Presenter field first. The constructor and create only keep the providers.
 * The two presenters come from separate factories, so whether they share any state depends on what
 * the module methods return.
 */
package com.evtetec.datg.android.disneynow.more.feedback;

import com.evtetec.datg.android.starlord.help.feedback.Feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyFeedbackActivity_MembersInjector implements MembersInjector<DisneyFeedbackActivity> {
  private final Provider<Feedback.Presenter> presenterProvider;

  private final Provider<DisneyFeedback.Presenter> disneyPresenterProvider;

  public DisneyFeedbackActivity_MembersInjector(Provider<Feedback.Presenter> presenterProvider, Provider<DisneyFeedback.Presenter> disneyPresenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert disneyPresenterProvider != null;
    this.disneyPresenterProvider = disneyPresenterProvider;
  }

  public static MembersInjector<DisneyFeedbackActivity> create(Provider<Feedback.Presenter> presenterProvider, Provider<DisneyFeedback.Presenter> disneyPresenterProvider) {
    return new DisneyFeedbackActivity_MembersInjector(presenterProvider, disneyPresenterProvider);
  }

  @Override
  public void injectMembers(DisneyFeedbackActivity instance) {
    // A null activity is rejected before either provider is touched, so no presenter is built for
    // an injection that cannot happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.disneyPresenter = disneyPresenterProvider.get();
  }
}

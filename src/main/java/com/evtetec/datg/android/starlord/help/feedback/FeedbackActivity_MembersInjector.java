/*
 * Sets the presenter field of a FeedbackActivity. injectMembers asks the provider for a presenter
 * on each call and writes it through the static injectPresenter, which can also be called directly
 * with a presenter already in hand. create and the constructor build the same injector.
 */
package com.evtetec.datg.android.starlord.help.feedback;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects the presenter field of a FeedbackActivity.
 */
public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<Feedback.Presenter> presenterProvider;

  public FeedbackActivity_MembersInjector(Provider<Feedback.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // The field is written only when this runs, so the activity must be injected before it uses
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<FeedbackActivity> create(Provider<Feedback.Presenter> presenterProvider) {
    return new FeedbackActivity_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.help.feedback.FeedbackActivity.presenter")
  public static void injectPresenter(FeedbackActivity instance, Feedback.Presenter presenter) {
    instance.presenter = presenter;
  }
}

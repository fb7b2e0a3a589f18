/*
 * Fills the presenter field of a ShowDetailsActivity from a Dagger Provider. The static create
 * wraps the provider, and injectMembers asks it for a presenter on each call and passes that to
 * the static injectPresenter, which assigns the field directly.
 */
package com.evtetec.datg.android.starlord.show;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ShowDetailsActivity_MembersInjector implements MembersInjector<ShowDetailsActivity> {
  private final Provider<ShowDetails.Presenter> presenterProvider;

  public ShowDetailsActivity_MembersInjector(Provider<ShowDetails.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowDetailsActivity> create(
      Provider<ShowDetails.Presenter> presenterProvider) {
    return new ShowDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShowDetailsActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on how the
    // provider itself is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.show.ShowDetailsActivity.presenter")
  public static void injectPresenter(ShowDetailsActivity instance,
      ShowDetails.Presenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Fills the presenter field of a MoreProvidersActivity from a Dagger Provider. create wraps the
 * provider; injectMembers then fetches a presenter on every call and passes it to the static
 * injectPresenter, which assigns the field with no further checks.
 */
package com.evtetec.datg.android.starlord.signin;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MoreProvidersActivity_MembersInjector implements MembersInjector<MoreProvidersActivity> {
  private final Provider<MoreProviders.Presenter> presenterProvider;

  public MoreProvidersActivity_MembersInjector(
      Provider<MoreProviders.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MoreProvidersActivity> create(
      Provider<MoreProviders.Presenter> presenterProvider) {
    return new MoreProvidersActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MoreProvidersActivity instance) {
    // A fresh get() per call means sharing of presenters between activities is decided by the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.signin.MoreProvidersActivity.presenter")
  public static void injectPresenter(MoreProvidersActivity instance,
      MoreProviders.Presenter presenter) {
    instance.presenter = presenter;
  }
}

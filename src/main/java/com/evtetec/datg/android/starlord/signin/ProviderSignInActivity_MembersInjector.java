/*
 * Fills the presenter field of a ProviderSignInActivity from a Dagger Provider. create wraps the
 * provider, and injectMembers takes a presenter from it on each call and hands it to the static
 * injectPresenter for direct assignment.
 */
package com.evtetec.datg.android.starlord.signin;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProviderSignInActivity_MembersInjector implements MembersInjector<ProviderSignInActivity> {
  private final Provider<ProviderSignIn.Presenter> presenterProvider;

  public ProviderSignInActivity_MembersInjector(
      Provider<ProviderSignIn.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProviderSignInActivity> create(
      Provider<ProviderSignIn.Presenter> presenterProvider) {
    return new ProviderSignInActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProviderSignInActivity instance) {
    // get() is called per injection; whether presenters are reused across activities rests on the
    // provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.signin.ProviderSignInActivity.presenter")
  public static void injectPresenter(ProviderSignInActivity instance,
      ProviderSignIn.Presenter presenter) {
    instance.presenter = presenter;
  }
}

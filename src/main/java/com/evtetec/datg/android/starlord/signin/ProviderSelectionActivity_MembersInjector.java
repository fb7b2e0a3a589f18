/*
 * Fills the presenter field of a ProviderSelectionActivity from a Dagger Provider. create wraps
 * the provider, and injectMembers requests one presenter per call and forwards it to the static
 * injectPresenter, which writes the field directly.
 */
package com.evtetec.datg.android.starlord.signin;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ProviderSelectionActivity_MembersInjector implements MembersInjector<ProviderSelectionActivity> {
  private final Provider<ProviderSelection.Presenter> presenterProvider;

  public ProviderSelectionActivity_MembersInjector(
      Provider<ProviderSelection.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProviderSelectionActivity> create(
      Provider<ProviderSelection.Presenter> presenterProvider) {
    return new ProviderSelectionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProviderSelectionActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.signin.ProviderSelectionActivity.presenter")
  public static void injectPresenter(ProviderSelectionActivity instance,
      ProviderSelection.Presenter presenter) {
    // Direct assignment means the presenter field must be visible in this package; the value is
    // stored as given, null included.
    instance.presenter = presenter;
  }
}

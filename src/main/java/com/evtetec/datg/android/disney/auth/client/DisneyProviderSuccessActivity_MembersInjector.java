/*
 * Supplies the target activity with its presenter and its logo ViewProvider. Both providers are
 * fixed when the injector is built. Each injectMembers call takes one value from each provider and
 * sets the two fields through the static setters, presenter first. Callers may also use either
 * setter alone to set a single field.
 */
package com.evtetec.datg.android.disney.auth.client;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DisneyProviderSuccessActivity_MembersInjector
    implements MembersInjector<DisneyProviderSuccessActivity> {
  private final Provider<DisneyProviderSuccess.Presenter> presenterProvider;

  /**
   * Despite its name, this is a Provider of the ViewProvider contract that returns the logo
   * resource, not a provider of views.
   */
  private final Provider<DisneyProviderSuccess.ViewProvider> viewProvider;

  public DisneyProviderSuccessActivity_MembersInjector(
      Provider<DisneyProviderSuccess.Presenter> presenterProvider,
      Provider<DisneyProviderSuccess.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<DisneyProviderSuccessActivity> create(
      Provider<DisneyProviderSuccess.Presenter> presenterProvider,
      Provider<DisneyProviderSuccess.ViewProvider> viewProvider) {
    return new DisneyProviderSuccessActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(DisneyProviderSuccessActivity instance) {
    // The presenter is obtained and set before the view provider, so if presenterProvider.get()
    // throws, the viewProvider field keeps whatever it held before.
    injectPresenter(instance, presenterProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccessActivity.presenter")
  public static void injectPresenter(DisneyProviderSuccessActivity instance,
      DisneyProviderSuccess.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccessActivity.viewProvider")
  public static void injectViewProvider(DisneyProviderSuccessActivity instance,
      DisneyProviderSuccess.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

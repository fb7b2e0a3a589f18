/*
 * Injects a presenter and a view provider into the provider success activity. injectMembers reads
 * each provider once per call and assigns the presenter field first, then the viewProvider field.
 * Each field is written directly through its own static helper, and either helper can be called
 * alone when only one field needs setting.
 */
package com.evtetec.datg.android.disney.client;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DisneyProviderSuccessActivity_MembersInjector implements MembersInjector<DisneyProviderSuccessActivity> {
  private final Provider<DisneyProviderSuccess.Presenter> presenterProvider;

  /**
   * Despite its name, this field's get() returns a ViewProvider instance that supplies the logo
   * resource, not a view.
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
    injectPresenter(instance, presenterProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.client.DisneyProviderSuccessActivity.presenter")
  public static void injectPresenter(
      DisneyProviderSuccessActivity instance,
      DisneyProviderSuccess.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.client.DisneyProviderSuccessActivity.viewProvider")
  public static void injectViewProvider(
      DisneyProviderSuccessActivity instance,
      DisneyProviderSuccess.ViewProvider viewProvider) {
    // Direct field write, so the activity's viewProvider field must be reachable from this
    // package.
    instance.viewProvider = viewProvider;
  }
}

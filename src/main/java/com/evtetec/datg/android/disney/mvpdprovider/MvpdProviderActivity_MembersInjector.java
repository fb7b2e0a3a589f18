/*
 * Sets the presenter and view provider fields of an MvpdProviderActivity through Dagger's
 * MembersInjector contract. Both providers are stored at construction and queried only when
 * injectMembers runs, once each per call. Repeated injection therefore rewrites both fields with
 * whatever the providers then return.
 */
package com.evtetec.datg.android.disney.mvpdprovider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MvpdProviderActivity_MembersInjector implements MembersInjector<MvpdProviderActivity> {
  private final Provider<MvpdProvider.Presenter> presenterProvider;

  private final Provider<MvpdProvider.ViewProvider> viewProvider;

  public MvpdProviderActivity_MembersInjector(Provider<MvpdProvider.Presenter> presenterProvider,
      Provider<MvpdProvider.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.viewProvider = viewProvider;
  }

  public static MembersInjector<MvpdProviderActivity> create(
      Provider<MvpdProvider.Presenter> presenterProvider,
      Provider<MvpdProvider.ViewProvider> viewProvider) {
    return new MvpdProviderActivity_MembersInjector(presenterProvider, viewProvider);
  }

  @Override
  public void injectMembers(MvpdProviderActivity instance) {
    // The presenter is set before the view provider. A null instance throws NullPointerException
    // at the first write, after the presenter provider has been queried.
    injectPresenter(instance, presenterProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  /**
   * Static so a single field can be set without a provider. It writes the field directly, and a
   * null presenter is stored as is.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.mvpdprovider.MvpdProviderActivity.presenter")
  public static void injectPresenter(MvpdProviderActivity instance,
      MvpdProvider.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.mvpdprovider.MvpdProviderActivity.viewProvider")
  public static void injectViewProvider(MvpdProviderActivity instance,
      MvpdProvider.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

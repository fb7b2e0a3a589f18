/*
 * Sets an MvpdProviderActivity's presenter and view provider fields from two Dagger providers kept
 * since construction. This injector writes the presenter before the view provider, so a failing
 * view provider get() leaves the presenter set but the view provider unset.
 */
package com.evtetec.datg.android.disney.settings.mvpdprovider;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MvpdProviderActivity_MembersInjector implements MembersInjector<MvpdProviderActivity> {
  private final Provider<MvpdProvider.Presenter> presenterProvider;

  private final Provider<MvpdProvider.ViewProvider> viewProvider;

  /**
   * Constructor arguments come presenter first, then view provider; the two Provider types differ,
   * so swapping them fails to compile.
   */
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
    injectPresenter(instance, presenterProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProviderActivity.presenter")
  public static void injectPresenter(MvpdProviderActivity instance,
      MvpdProvider.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Writes the argument into the activity's field with no null check.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProviderActivity.viewProvider")
  public static void injectViewProvider(MvpdProviderActivity instance,
      MvpdProvider.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

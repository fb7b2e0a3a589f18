/*
 * Fills the presenter, adapter item factory and view provider fields of a MorePageFragment using
 * Dagger's MembersInjector contract. Providers are captured once in the constructor. Each
 * injectMembers call asks every provider for a value again, so repeated injection overwrites all
 * three fields with whatever the providers return at that moment.
 */
package com.evtetec.datg.android.disney.more;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MorePageFragment_MembersInjector implements MembersInjector<MorePageFragment> {
  private final Provider<MorePage.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  private final Provider<MorePage.ViewProvider> viewProvider;

  public MorePageFragment_MembersInjector(Provider<MorePage.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider, Provider<MorePage.ViewProvider> viewProvider) {
    this.presenterProvider = presenterProvider;
    this.factoryProvider = factoryProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Static entry point that wraps the three providers in a new injector.
   */
  public static MembersInjector<MorePageFragment> create(
      Provider<MorePage.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider,
      Provider<MorePage.ViewProvider> viewProvider) {
    return new MorePageFragment_MembersInjector(presenterProvider, factoryProvider, viewProvider);
  }

  @Override
  public void injectMembers(MorePageFragment instance) {
    // Fields are set presenter first, then factory, then view provider. With a null instance, the
    // presenter provider is still queried before the first field write throws
    // NullPointerException.
    injectPresenter(instance, presenterProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectViewProvider(instance, viewProvider.get());
  }

  /**
   * Static so one field can be set without going through a provider. The assignment has no null
   * check and reaches the field directly.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.more.MorePageFragment.presenter")
  public static void injectPresenter(MorePageFragment instance, MorePage.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.more.MorePageFragment.factory")
  public static void injectFactory(MorePageFragment instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.more.MorePageFragment.viewProvider")
  public static void injectViewProvider(MorePageFragment instance,
      MorePage.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }
}

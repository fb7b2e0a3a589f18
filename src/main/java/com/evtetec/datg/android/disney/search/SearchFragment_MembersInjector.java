/*
 * Sets a SearchFragment's view provider, adapter item factory and presenter from three Dagger
 * providers held since construction. injectMembers requests one value from each provider in that
 * order and hands it to a static setter that assigns the fragment's field directly; each static
 * setter can also be called on its own to set a single field.
 */
package com.evtetec.datg.android.disney.search;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<Search.ViewProvider> viewProvider;

  /**
   * Resolved on every injection, so an unscoped factory binding yields a new object for each
   * fragment.
   */
  private final Provider<AdapterItem.Factory> factoryProvider;

  private final Provider<Search.Presenter> presenterProvider;

  public SearchFragment_MembersInjector(Provider<Search.ViewProvider> viewProvider,
      Provider<AdapterItem.Factory> factoryProvider, Provider<Search.Presenter> presenterProvider) {
    this.viewProvider = viewProvider;
    this.factoryProvider = factoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<Search.ViewProvider> viewProvider, Provider<AdapterItem.Factory> factoryProvider,
      Provider<Search.Presenter> presenterProvider) {
    return new SearchFragment_MembersInjector(viewProvider, factoryProvider, presenterProvider);
  }

  /**
   * Order matters only on failure: if factoryProvider.get() throws, the view provider is already
   * set while the factory and presenter stay unset. Values are stored as returned, null included.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    injectViewProvider(instance, viewProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.search.SearchFragment.viewProvider")
  public static void injectViewProvider(SearchFragment instance, Search.ViewProvider viewProvider) {
    instance.viewProvider = viewProvider;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.search.SearchFragment.factory")
  public static void injectFactory(SearchFragment instance,
      AdapterItem.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.search.SearchFragment.presenter")
  public static void injectPresenter(SearchFragment instance,
      Search.Presenter presenter) {
    instance.presenter = presenter;
  }
}

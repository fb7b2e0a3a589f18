/*
 * Fills a MorePageFragment's presenter and factory fields from two Dagger providers. The
 * constructor stores the providers, and injectMembers reads each one and assigns the result
 * directly. That direct assignment requires both fields to stay non-private.
 */
package com.evtetec.datg.android.disneynow.more;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MorePageFragment_MembersInjector implements MembersInjector<MorePageFragment> {
  private final Provider<MorePage.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  public MorePageFragment_MembersInjector(Provider<MorePage.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(MorePageFragment instance) {  
    // A null fragment fails fast, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is read before the adapter factory. Each get() result's sharing depends on the
    // binding's scope.
    instance.presenter = presenterProvider.get();
    instance.factory = factoryProvider.get();
  }

  public static MembersInjector<MorePageFragment> create(Provider<MorePage.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider) {  
      return new MorePageFragment_MembersInjector(presenterProvider, factoryProvider);
  }
}

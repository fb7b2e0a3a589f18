/*
 * Fills the presenter and factory fields of an InformationFragment for Dagger: injectMembers pulls
 * one value from each stored Provider and hands it to the matching static setter. The static
 * setters can also assign the fields on their own, without a provider.
 */
package com.evtetec.datg.android.disney.ott.more.information;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
  private final Provider<Information.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  public InformationFragment_MembersInjector(Provider<Information.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    this.presenterProvider = presenterProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<InformationFragment> create(
      Provider<Information.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    return new InformationFragment_MembersInjector(presenterProvider, factoryProvider);
  }

  @Override
  public void injectMembers(InformationFragment instance) {
    // The presenter is assigned before the factory. Each call asks the providers again, so
    // injecting twice fetches the values twice, with whatever sharing the bindings' scopes give.
    injectPresenter(instance, presenterProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.more.information.InformationFragment.presenter")
  public static void injectPresenter(InformationFragment instance, Information.Presenter presenter) {
    // Writes the field directly, so the field must not be private. The annotation records which
    // field this setter fills.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.more.information.InformationFragment.factory")
  public static void injectFactory(InformationFragment instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }
}

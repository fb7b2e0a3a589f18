/*
 * Injects two dependencies into an activity that already exists: a presenter and an adapter item
 * factory, each pulled from its own Provider. The constructor and create only store the providers.
 * Nothing is resolved until injectMembers runs, so the providers' scoping decides whether repeated
 * injections share objects.
 */
package com.evtetec.datg.android.disneynow.more.about;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneyAboutActivity_MembersInjector implements MembersInjector<DisneyAboutActivity> {
  private final Provider<DisneyAbout.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  public DisneyAboutActivity_MembersInjector(Provider<DisneyAbout.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider) {
    // Assertions run only when the JVM enables them. Otherwise a null provider is stored here and
    // surfaces as a NullPointerException at the first injectMembers call.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DisneyAboutActivity> create(Provider<DisneyAbout.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider) {
    return new DisneyAboutActivity_MembersInjector(presenterProvider, factoryProvider);
  }

  @Override
  public void injectMembers(DisneyAboutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.factory = factoryProvider.get();
  }
}

/*
 * Fills the presenter, factory and geoStatusRepository fields of a HomeFragment from three
 * providers. injectMembers asks each provider once per call, in a fixed order. It hands each value
 * to a static setter that writes the field directly, so those fields must be visible from this
 * package. Each static setter can also be called on its own to set a single field.
 */
package com.evtetec.datg.android.disney.ott.home;

import com.evtetec.datg.android.disney.home.Home;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Home.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  public HomeFragment_MembersInjector(Provider<Home.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.factoryProvider = factoryProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Home.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    return new HomeFragment_MembersInjector(presenterProvider, factoryProvider, geoStatusRepositoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Every injection calls get() again, so whether a fragment gets a fresh or a shared object
    // depends on how each binding is scoped. The presenter is fetched before the factory and the
    // repository.
    injectPresenter(instance, presenterProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectGeoStatusRepository(instance, geoStatusRepositoryProvider.get());
  }

  // Assigns the field directly with no null check, so a null presenter is stored as given.
  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.home.HomeFragment.presenter")
  public static void injectPresenter(HomeFragment instance, Home.Presenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.home.HomeFragment.factory")
  public static void injectFactory(HomeFragment instance, AdapterItem.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.home.HomeFragment.geoStatusRepository")
  public static void injectGeoStatusRepository(HomeFragment instance,
      GeoStatusRepository geoStatusRepository) {
    instance.geoStatusRepository = geoStatusRepository;
  }
}

/*
 * Fills an activity's presenter and adapter item factory fields from two providers. Each call to
 * injectMembers asks both providers again, so what the activity holds depends on how those
 * providers scope their values.
 */
package com.evtetec.datg.android.disneynow.favoritepicker;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritePickerActivity_MembersInjector
    implements MembersInjector<FavoritePickerActivity> {
  private final Provider<FavoritePicker.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  public FavoritePickerActivity_MembersInjector(
      Provider<FavoritePicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    // Assertions only run when the JVM enables them, so with them off a null provider is stored
    // here and fails later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<FavoritePickerActivity> create(
      Provider<FavoritePicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    return new FavoritePickerActivity_MembersInjector(presenterProvider, factoryProvider);
  }

  @Override
  public void injectMembers(FavoritePickerActivity instance) {
    // A null activity is rejected before either provider is called, so no field is half set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the factory. If presenterProvider throws, factory stays
    // unset.
    instance.presenter = presenterProvider.get();
    instance.factory = factoryProvider.get();
  }
}

/*
 * Puts a ProfilePicker.Presenter and an AdapterItem.Factory into the presenter and factory fields
 * of a ProfilePickerActivity. The two Providers are fixed when the injector is built, and each
 * injectMembers call asks each of them for a value.
 */
package com.evtetec.datg.android.disneynow.profile.picker;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfilePickerActivity_MembersInjector
    implements MembersInjector<ProfilePickerActivity> {
  private final Provider<ProfilePicker.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  public ProfilePickerActivity_MembersInjector(
      Provider<ProfilePicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    // Checked only when assertions are enabled; otherwise a null Provider is stored and fails with
    // a NullPointerException at injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ProfilePickerActivity> create(
      Provider<ProfilePicker.Presenter> presenterProvider,
      Provider<AdapterItem.Factory> factoryProvider) {
    return new ProfilePickerActivity_MembersInjector(presenterProvider, factoryProvider);
  }

  @Override
  public void injectMembers(ProfilePickerActivity instance) {
    // Rejects a null activity before resolving either dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned first, so if its Provider throws, the factory field stays unset.
    instance.presenter = presenterProvider.get();
    instance.factory = factoryProvider.get();
  }
}

/*
 * Fills an AvatarPickerActivity's presenter and factory fields from two Dagger providers, drawing
 * one fresh value from each provider on every injectMembers call.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarPickerActivity_MembersInjector
    implements MembersInjector<AvatarPickerActivity> {
  private final Provider<AvatarPicker.Presenter> presenterProvider;

  private final Provider<AdapterItem.Factory> factoryProvider;

  public AvatarPickerActivity_MembersInjector(
      Provider<AvatarPicker.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<AvatarPickerActivity> create(Provider<AvatarPicker.Presenter> presenterProvider, Provider<AdapterItem.Factory> factoryProvider) {
    return new AvatarPickerActivity_MembersInjector(presenterProvider, factoryProvider);
  }

  @Override
  public void injectMembers(AvatarPickerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so presenter and factory on the activity must stay visible
    // to this package; presenter is set before factory.
    instance.presenter = presenterProvider.get();
    instance.factory = factoryProvider.get();
  }
}

/*
 * Wraps ProfilePickerModule's adapter-item binding as a Dagger Factory for AdapterItem.Factory.
 * The constructor and create() only store the module and two providers. Each get() then reads the
 * current Profile.Manager and ProfilePicker.Presenter from those providers and passes them to the
 * static provideAdapterItemFactory, which calls the module and rejects a null result.
 */
package com.evtetec.datg.android.disney.ott.profile.picker;

import com.evtetec.datg.android.disney.profile.picker.ProfilePicker;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfilePickerModule_ProvideAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final ProfilePickerModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<ProfilePicker.Presenter> presenterProvider;

  public ProfilePickerModule_ProvideAdapterItemFactoryFactory(
      ProfilePickerModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfilePicker.Presenter> presenterProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // This class keeps no result, so every get() call runs the module method again.
    return provideAdapterItemFactory(module, profileManagerProvider.get(), presenterProvider.get());
  }

  public static ProfilePickerModule_ProvideAdapterItemFactoryFactory create(
      ProfilePickerModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<ProfilePicker.Presenter> presenterProvider) {
    return new ProfilePickerModule_ProvideAdapterItemFactoryFactory(module, profileManagerProvider, presenterProvider);
  }

  public static AdapterItem.Factory provideAdapterItemFactory(
      ProfilePickerModule instance,
      Profile.Manager profileManager,
      ProfilePicker.Presenter presenter) {
    // A null from the module method fails here with this message, through Dagger's Preconditions,
    // instead of reaching an injected field later.
    return Preconditions.checkNotNull(instance.provideAdapterItemFactory(profileManager, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

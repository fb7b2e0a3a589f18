/*
 * Wraps ProfilePickerModule.provideProfilePickerViewProvider as a Dagger Factory for
 * ProfilePicker.ViewProvider. It needs only the module, so get() resolves no dependencies and
 * calls the module method each time.
 */
package com.evtetec.datg.android.disney.ott.profile.picker;

import com.evtetec.datg.android.disney.profile.picker.ProfilePicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfilePickerModule_ProvideProfilePickerViewProviderFactory implements Factory<ProfilePicker.ViewProvider> {
  private final ProfilePickerModule module;

  public ProfilePickerModule_ProvideProfilePickerViewProviderFactory(ProfilePickerModule module) {
    this.module = module;
  }

  @Override
  public ProfilePicker.ViewProvider get() {
    return provideProfilePickerViewProvider(module);
  }

  public static ProfilePickerModule_ProvideProfilePickerViewProviderFactory create(
      ProfilePickerModule module) {
    return new ProfilePickerModule_ProvideProfilePickerViewProviderFactory(module);
  }

  public static ProfilePicker.ViewProvider provideProfilePickerViewProvider(
      ProfilePickerModule instance) {
    // The message names the rule being enforced: the binding is not @Nullable, so a null result is
    // rejected.
    return Preconditions.checkNotNull(instance.provideProfilePickerViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

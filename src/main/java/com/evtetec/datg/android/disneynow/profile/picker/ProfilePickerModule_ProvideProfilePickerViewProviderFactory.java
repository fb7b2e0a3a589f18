/*
 * Supplies the profile picker view provider by asking the module for it on each get(). The module
 * call takes no dependencies. A null result becomes a NullPointerException with a fixed message,
 * so injected consumers never receive null. create only wraps the constructor.
 */
package com.evtetec.datg.android.disneynow.profile.picker;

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
    return Preconditions.checkNotNull(instance.provideProfilePickerViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

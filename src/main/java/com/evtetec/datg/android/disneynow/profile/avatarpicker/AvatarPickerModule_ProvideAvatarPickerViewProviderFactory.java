/*
 * Supplies the avatar picker's view provider to Dagger: get() passes the stored module to a static
 * helper, which calls the module's provideAvatarPickerViewProvider and refuses a null result.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker;

import com.evtetec.datg.android.disney.profile.avatarpicker.AvatarPicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AvatarPickerModule_ProvideAvatarPickerViewProviderFactory implements Factory<AvatarPicker.ViewProvider> {
  private final AvatarPickerModule module;

  public AvatarPickerModule_ProvideAvatarPickerViewProviderFactory(AvatarPickerModule module) {
    this.module = module;
  }

  @Override
  public AvatarPicker.ViewProvider get() {
    return provideAvatarPickerViewProvider(module);
  }

  public static AvatarPickerModule_ProvideAvatarPickerViewProviderFactory create(
      AvatarPickerModule module) {
    return new AvatarPickerModule_ProvideAvatarPickerViewProviderFactory(module);
  }

  public static AvatarPicker.ViewProvider provideAvatarPickerViewProvider(
      AvatarPickerModule instance) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so get() never hands null to the graph.
    return Preconditions.checkNotNull(instance.provideAvatarPickerViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

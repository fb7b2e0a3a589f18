/*
 * Supplies the AvatarPicker.ViewProvider by calling
 * AvatarPickerModule.provideAvatarPickerViewProvider. That method takes no dependencies, so the
 * factory holds only the module and each get() simply invokes it again.
 */
package com.evtetec.datg.android.disney.ott.profile.avatarpicker;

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

  public static AvatarPickerModule_ProvideAvatarPickerViewProviderFactory create(AvatarPickerModule module) {
    return new AvatarPickerModule_ProvideAvatarPickerViewProviderFactory(module);
  }

  /** Proxies {@link AvatarPickerModule#provideAvatarPickerViewProvider()}. */
  public static AvatarPicker.ViewProvider provideAvatarPickerViewProvider(AvatarPickerModule instance) {
    // A null view provider is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideAvatarPickerViewProvider(), /* message= */ "Cannot return null from a non-@Nullable @Provides method");
  }
}

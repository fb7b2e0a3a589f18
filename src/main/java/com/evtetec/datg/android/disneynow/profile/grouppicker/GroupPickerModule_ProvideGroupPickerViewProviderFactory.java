/*
 * Exposes GroupPickerModule's provider method as a Dagger Factory for GroupPicker.ViewProvider;
 * each instance holds the module, and get() calls into it through the static method.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker;

import com.evtetec.datg.android.disney.profile.grouppicker.GroupPicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GroupPickerModule_ProvideGroupPickerViewProviderFactory implements Factory<GroupPicker.ViewProvider> {
  private final GroupPickerModule module;

  public GroupPickerModule_ProvideGroupPickerViewProviderFactory(GroupPickerModule module) {
    this.module = module;
  }

  @Override
  public GroupPicker.ViewProvider get() {
    return provideGroupPickerViewProvider(module);
  }

  public static GroupPickerModule_ProvideGroupPickerViewProviderFactory create(
      GroupPickerModule module) {
    return new GroupPickerModule_ProvideGroupPickerViewProviderFactory(module);
  }

  /**
   * Static, so the provision can run without a factory instance; a null from the module becomes a
   * NullPointerException here.
   */
  public static GroupPicker.ViewProvider provideGroupPickerViewProvider(GroupPickerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGroupPickerViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

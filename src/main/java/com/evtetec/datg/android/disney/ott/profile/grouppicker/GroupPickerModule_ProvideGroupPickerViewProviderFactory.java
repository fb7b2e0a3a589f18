/*
 * Supplies GroupPicker.ViewProvider to Dagger by delegating to
 * GroupPickerModule.provideGroupPickerViewProvider. That method takes no arguments, so get() and
 * the static helper need only the module.
 */
package com.evtetec.datg.android.disney.ott.profile.grouppicker;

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
    // Calls the module on each get(); in the static helper, a null result triggers a
    // NullPointerException instead of being returned.
    return provideGroupPickerViewProvider(module);
  }

  public static GroupPickerModule_ProvideGroupPickerViewProviderFactory create(
      GroupPickerModule module) {
    return new GroupPickerModule_ProvideGroupPickerViewProviderFactory(module);
  }

  public static GroupPicker.ViewProvider provideGroupPickerViewProvider(GroupPickerModule module) {
    return Preconditions.checkNotNull(module.provideGroupPickerViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

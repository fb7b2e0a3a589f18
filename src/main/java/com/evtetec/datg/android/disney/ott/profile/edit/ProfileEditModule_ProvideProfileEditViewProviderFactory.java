package com.evtetec.datg.android.disney.ott.profile.edit;

import com.evtetec.datg.android.disney.profile.edit.ProfileEdit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the edit view provider; the module method takes no dependencies, so only the
 * module instance is held.
 */
public final class ProfileEditModule_ProvideProfileEditViewProviderFactory implements Factory<ProfileEdit.ViewProvider> {
  private final ProfileEditModule module;

  public ProfileEditModule_ProvideProfileEditViewProviderFactory(ProfileEditModule module) {
    this.module = module;
  }

  @Override
  public ProfileEdit.ViewProvider get() {
    // Every call goes to the module again; any caching depends on how the component scopes this
    // binding.
    return provideProfileEditViewProvider(module);
  }

  public static ProfileEditModule_ProvideProfileEditViewProviderFactory create(
      ProfileEditModule module) {
    return new ProfileEditModule_ProvideProfileEditViewProviderFactory(module);
  }

  public static ProfileEdit.ViewProvider provideProfileEditViewProvider(ProfileEditModule module) {
    // A null view provider fails here because the binding is not nullable.
    return Preconditions.checkNotNull(module.provideProfileEditViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

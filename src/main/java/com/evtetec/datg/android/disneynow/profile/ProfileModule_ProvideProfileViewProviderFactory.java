/*
 * Dagger factory that gets the Profile.ViewProvider from ProfileModule with no further inputs.
 * Each get() calls the module again and rejects a null result.
 */
package com.evtetec.datg.android.disneynow.profile;

import com.evtetec.datg.android.disney.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileViewProviderFactory
  implements Factory<Profile.ViewProvider> {
  private final ProfileModule module;

  public ProfileModule_ProvideProfileViewProviderFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public Profile.ViewProvider get() {
    return provideProfileViewProvider(module);
  }

  public static ProfileModule_ProvideProfileViewProviderFactory create(ProfileModule module) {
    return new ProfileModule_ProvideProfileViewProviderFactory(module);
  }

  /**
   * No providers are needed, so generated code can call this helper with just the module.
   */
  public static Profile.ViewProvider provideProfileViewProvider(ProfileModule instance) {
    return Preconditions.checkNotNull(
        instance.provideProfileViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Wraps ProfileCreationStartModule as a Dagger Factory for the start-screen ViewProvider; get()
 * forwards to the static provider method, so every call asks the module afresh.
 */
package com.evtetec.datg.android.disneynow.profile.creation;

import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory implements Factory<ProfileCreation.Start.ViewProvider> {
  private final ProfileCreationStartModule module;

  public ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory(
      ProfileCreationStartModule module) {
    this.module = module;
  }

  @Override
  public ProfileCreation.Start.ViewProvider get() {
    return provideProfileCreationStartViewProvider(module);
  }

  /**
   * Static creator for the factory; it only stores the module, and the module is not called until
   * get() runs.
   */
  public static ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory create(
      ProfileCreationStartModule module) {
    return new ProfileCreationStartModule_ProvideProfileCreationStartViewProviderFactory(module);
  }

  public static ProfileCreation.Start.ViewProvider provideProfileCreationStartViewProvider(
      ProfileCreationStartModule instance) {
    // A null from the module fails fast here with a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideProfileCreationStartViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

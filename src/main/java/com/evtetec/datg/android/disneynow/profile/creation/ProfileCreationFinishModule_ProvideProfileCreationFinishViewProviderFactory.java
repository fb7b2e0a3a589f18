/*
 * Adapts ProfileCreationFinishModule into a Dagger Factory for the finish-screen ViewProvider.
 * get() hands off to the static provide method, which calls the module and rejects a null result.
 * Because nothing is cached here, each request goes back to the module.
 */
package com.evtetec.datg.android.disneynow.profile.creation;

import com.evtetec.datg.android.disney.profile.creation.ProfileCreation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory implements Factory<ProfileCreation.Finish.ViewProvider> {
  private final ProfileCreationFinishModule module;

  public ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory(ProfileCreationFinishModule module) {
    this.module = module;
  }

  @Override
  public ProfileCreation.Finish.ViewProvider get() {
    return provideProfileCreationFinishViewProvider(module);
  }

  public static ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory create(
      ProfileCreationFinishModule module) {
    return new ProfileCreationFinishModule_ProvideProfileCreationFinishViewProviderFactory(module);
  }

  public static ProfileCreation.Finish.ViewProvider provideProfileCreationFinishViewProvider(
      ProfileCreationFinishModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so null is never handed to the injection site.
    return Preconditions.checkNotNull(
        instance.provideProfileCreationFinishViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

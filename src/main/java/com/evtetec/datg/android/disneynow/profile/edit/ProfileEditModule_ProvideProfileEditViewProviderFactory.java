/*
 * Turns ProfileEditModule into a Dagger Factory for ProfileEdit.ViewProvider; get() routes through
 * the static method, which calls the module each time and checks the result.
 */
package com.evtetec.datg.android.disneynow.profile.edit;

import com.evtetec.datg.android.disney.profile.edit.ProfileEdit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileEditModule_ProvideProfileEditViewProviderFactory implements Factory<ProfileEdit.ViewProvider> {
  private final ProfileEditModule module;

  public ProfileEditModule_ProvideProfileEditViewProviderFactory(ProfileEditModule module) {
    this.module = module;
  }

  @Override
  public ProfileEdit.ViewProvider get() {
    return provideProfileEditViewProvider(module);
  }

  public static ProfileEditModule_ProvideProfileEditViewProviderFactory create(
      ProfileEditModule module) {
    return new ProfileEditModule_ProvideProfileEditViewProviderFactory(module);
  }

  /**
   * A null from provideProfileEditViewProvider() makes checkNotNull throw a NullPointerException
   * with the given message, so null never reaches the injected field.
   */
  public static ProfileEdit.ViewProvider provideProfileEditViewProvider(ProfileEditModule instance) {
    return Preconditions.checkNotNull(
        instance.provideProfileEditViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

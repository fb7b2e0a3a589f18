/*
 * Dagger factory that yields the username screen's view provider by delegating to
 * ProfileUsernameModule.provideProfileViewProvider. get() and the static
 * provideProfileViewProvider share that single path, and no instance is kept here, so each get()
 * calls the module again.
 */
package com.evtetec.datg.android.disneynow.profile.username;

import com.evtetec.datg.android.disney.profile.username.Username;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileUsernameModule_ProvideProfileViewProviderFactory implements Factory<Username.ViewProvider> {
  private final ProfileUsernameModule module;

  public ProfileUsernameModule_ProvideProfileViewProviderFactory(ProfileUsernameModule module) {
    this.module = module;
  }

  @Override
  public Username.ViewProvider get() {
    return provideProfileViewProvider(module);
  }

  public static ProfileUsernameModule_ProvideProfileViewProviderFactory create(
      ProfileUsernameModule module) {
    return new ProfileUsernameModule_ProvideProfileViewProviderFactory(module);
  }

  public static Username.ViewProvider provideProfileViewProvider(ProfileUsernameModule module) {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideProfileViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

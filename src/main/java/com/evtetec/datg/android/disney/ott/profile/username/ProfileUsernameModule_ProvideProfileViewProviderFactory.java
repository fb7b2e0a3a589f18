/*
 * Supplies a Username.ViewProvider by asking ProfileUsernameModule for it. The factory needs no
 * other dependencies, and each get() call asks the module again, so any reuse of one instance is
 * up to the module or its scoping.
 */
package com.evtetec.datg.android.disney.ott.profile.username;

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

  public static Username.ViewProvider provideProfileViewProvider(ProfileUsernameModule instance) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideProfileViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces the birthdate surprise view provider by asking ProfileBirthdateSurpriseModule for it,
 * with no other dependencies. get and the static proxy both call the module's no-argument provide
 * method and turn a null result into a NullPointerException; create only wraps the constructor.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.surprise;

import com.evtetec.datg.android.disney.profile.birthdate.surprise.ProfileBirthdateSurprise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory implements Factory<ProfileBirthdateSurprise.ViewProvider> {
  private final ProfileBirthdateSurpriseModule module;

  public ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory(
      ProfileBirthdateSurpriseModule module) {
    this.module = module;
  }

  @Override
  public ProfileBirthdateSurprise.ViewProvider get() {
    // No result is cached, so each get call asks the module for a view provider again.
    return Preconditions.checkNotNull(
        module.provideBirthdateSurpriseViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory create(
      ProfileBirthdateSurpriseModule module) {
    return new ProfileBirthdateSurpriseModule_ProvideBirthdateSurpriseViewProviderFactory(module);
  }

  /** Proxies {@link ProfileBirthdateSurpriseModule#provideBirthdateSurpriseViewProvider()}. */
  public static ProfileBirthdateSurprise.ViewProvider provideBirthdateSurpriseViewProvider(
      ProfileBirthdateSurpriseModule instance) {
    // Works on the module passed in as an argument instead of a stored field.
    return Preconditions.checkNotNull(
        instance.provideBirthdateSurpriseViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

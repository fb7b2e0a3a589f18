/*
 * Produces the birthdate success view provider by asking ProfileBirthdateSuccessModule for it,
 * with no other dependencies. get and the static proxy both call the module's no-argument provide
 * method and turn a null result into a NullPointerException, while create only wraps the
 * constructor.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.success;

import com.evtetec.datg.android.disney.profile.birthdate.success.ProfileBirthdateSuccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory implements Factory<ProfileBirthdateSuccess.ViewProvider> {
  private final ProfileBirthdateSuccessModule module;

  public ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory(
      ProfileBirthdateSuccessModule module) {
    this.module = module;
  }

  @Override
  public ProfileBirthdateSuccess.ViewProvider get() {
    // Nothing is cached, so each get call asks the module again for a view provider.
    return Preconditions.checkNotNull(
        module.provideProfileBirthdateSuccessViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory create(
      ProfileBirthdateSuccessModule module) {
    return new ProfileBirthdateSuccessModule_ProvideProfileBirthdateSuccessViewProviderFactory(
        module);
  }

  /** Proxies {@link ProfileBirthdateSuccessModule#provideProfileBirthdateSuccessViewProvider()}. */
  public static ProfileBirthdateSuccess.ViewProvider
      provideProfileBirthdateSuccessViewProvider(ProfileBirthdateSuccessModule instance) {
    // Uses the module passed in as an argument rather than a stored one.
    return Preconditions.checkNotNull(
        instance.provideProfileBirthdateSuccessViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

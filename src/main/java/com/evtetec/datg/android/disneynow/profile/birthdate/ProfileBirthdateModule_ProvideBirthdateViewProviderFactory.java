/*
 * Supplies Birthdate.ViewProvider to Dagger: get() passes the stored module to a static helper,
 * which calls the module's provideBirthdateViewProvider and refuses a null result.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate;

import com.evtetec.datg.android.disney.profile.birthdate.Birthdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileBirthdateModule_ProvideBirthdateViewProviderFactory implements Factory<Birthdate.ViewProvider> {
  private final ProfileBirthdateModule module;

  public ProfileBirthdateModule_ProvideBirthdateViewProviderFactory(ProfileBirthdateModule module) {
    this.module = module;
  }

  @Override
  public Birthdate.ViewProvider get() {
    return provideBirthdateViewProvider(module);
  }

  public static ProfileBirthdateModule_ProvideBirthdateViewProviderFactory create(
      ProfileBirthdateModule module) {
    return new ProfileBirthdateModule_ProvideBirthdateViewProviderFactory(module);
  }

  public static Birthdate.ViewProvider provideBirthdateViewProvider(
      ProfileBirthdateModule instance) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideBirthdateViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a Profile.Service by calling ApiModule.provideProfileService on each get; Dagger's null
 * check throws a NullPointerException with the shown message if the module returns null. The
 * static methods let a graph create the factory or run the check without one.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideProfileServiceFactory implements Factory<Profile.Service> {
  private final ApiModule module;

  public ApiModule_ProvideProfileServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Profile.Service get() {
    return provideProfileService(module);
  }

  public static ApiModule_ProvideProfileServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideProfileServiceFactory(module);
  }

  public static Profile.Service provideProfileService(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideProfileService(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that builds a ProfileChecker from a Startup.Service, the same service type the
 * pre-authorization factory also consumes.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.startup.steps.ProfileChecker;
import com.evtetec.datg.android.starlord.startup.steps.Startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideProfileCheckerFactory
    implements Factory<ProfileChecker> {
  private final DisneySplashScreenModule module;

  private final Provider<Startup.Service> startupServiceProvider;

  public DisneySplashScreenModule_ProvideProfileCheckerFactory(
      DisneySplashScreenModule module, Provider<Startup.Service> startupServiceProvider) {
    // These asserts take effect only with assertions enabled.
    assert module != null;
    this.module = module;
    assert startupServiceProvider != null;
    this.startupServiceProvider = startupServiceProvider;
  }

  @Override
  public ProfileChecker get() {
    // Resolves the startup service anew on each get and passes it to provideProfileChecker; a null
    // return throws NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideProfileChecker(startupServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileChecker> create(
      DisneySplashScreenModule module, Provider<Startup.Service> startupServiceProvider) {
    return new DisneySplashScreenModule_ProvideProfileCheckerFactory(
        module, startupServiceProvider);
  }
}

/*
 * Supplies a ProfileChecker by passing a Startup.Service to the module's provideProfileChecker
 * method. get() resolves the service and delegates to the static method, which a caller can also
 * invoke directly with its own service.
 */
package com.evtetec.datg.android.disney.ott.startup;

import com.evtetec.datg.android.starlord.startup.steps.ProfileChecker;
import com.evtetec.datg.android.starlord.startup.steps.Startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideProfileCheckerFactory implements Factory<ProfileChecker> {
  private final DisneySplashScreenModule module;

  private final Provider<Startup.Service> startupServiceProvider;

  public DisneySplashScreenModule_ProvideProfileCheckerFactory(DisneySplashScreenModule module,
      Provider<Startup.Service> startupServiceProvider) {
    this.module = module;
    this.startupServiceProvider = startupServiceProvider;
  }

  @Override
  public ProfileChecker get() {
    // Resolves the startup service again on each call and asks the module for a new checker.
    return provideProfileChecker(module, startupServiceProvider.get());
  }

  public static DisneySplashScreenModule_ProvideProfileCheckerFactory create(DisneySplashScreenModule module,
      Provider<Startup.Service> startupServiceProvider) {
    return new DisneySplashScreenModule_ProvideProfileCheckerFactory(module, startupServiceProvider);
  }

  public static ProfileChecker provideProfileChecker(DisneySplashScreenModule instance, Startup.Service startupService) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideProfileChecker(startupService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

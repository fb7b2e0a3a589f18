/*
 * Dagger factory for PreAuthorizedResourcesChecker. get resolves a Startup.Service and then an
 * Authentication.Manager and hands both to the static helper, which calls the module's
 * providePreAuthorizeResources and rejects a null result. create returns the concrete factory type
 * rather than the Factory interface.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.startup.steps.PreAuthorizedResourcesChecker;
import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory implements Factory<PreAuthorizedResourcesChecker> {
  private final DisneySplashScreenModule module;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  public DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory(
      DisneySplashScreenModule module,
      Provider<Startup.Service> startupServiceProvider,
      Provider<Authentication.Manager> authenticationManagerProvider) {
    // The constructor stores its arguments with no assert checks, so a null module or provider is
    // noticed only when get dereferences it.
    this.module = module;
    this.startupServiceProvider = startupServiceProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public PreAuthorizedResourcesChecker get() {
    return providePreAuthorizeResources(module, startupServiceProvider.get(), authenticationManagerProvider.get());
  }

  public static DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory create(
      DisneySplashScreenModule module,
      Provider<Startup.Service> startupServiceProvider,
      Provider<Authentication.Manager> authenticationManagerProvider) {
    return new DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory(module, startupServiceProvider, authenticationManagerProvider);
  }

  /**
   * Static entry point for callers that already hold both dependencies; it applies the same null
   * check as get without going through providers.
   */
  public static PreAuthorizedResourcesChecker providePreAuthorizeResources(DisneySplashScreenModule instance, Startup.Service startupService, Authentication.Manager authenticationManager) {
    return Preconditions.checkNotNull(instance.providePreAuthorizeResources(startupService, authenticationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.startup.steps.PreAuthorizedResourcesChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the pre-authorized resources checker from the module, passing it the authentication
 * manager from the graph.
 */
public final class DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory
    implements Factory<PreAuthorizedResourcesChecker> {
  private final DisneySplashScreenModule module;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  public DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory(
      DisneySplashScreenModule module,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    assert module != null;
    this.module = module;
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
  }

  @Override
  public PreAuthorizedResourcesChecker get() {
    // The authentication manager is fetched on every call. A null result from the module throws
    // here instead of reaching the startup steps.
    return Preconditions.checkNotNull(
        module.providePreAuthorizeResources(authenticationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module and authentication manager provider in a new factory.
   */
  public static Factory<PreAuthorizedResourcesChecker> create(
      DisneySplashScreenModule module,
      Provider<AuthenticationManager> authenticationManagerProvider) {
    return new DisneySplashScreenModule_ProvidePreAuthorizeResourcesFactory(
        module, authenticationManagerProvider);
  }
}

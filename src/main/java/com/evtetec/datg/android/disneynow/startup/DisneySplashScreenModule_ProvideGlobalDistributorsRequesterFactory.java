/*
 * Builds a GlobalDistributorsRequester for Dagger from the splash screen module. The startup
 * service, authentication repository and geo status repository are kept as providers and resolved
 * only inside get(). They are then passed to the module's provideGlobalDistributorsRequester
 * through the static helper, which turns a null result into an exception.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.startup.steps.GlobalDistributorsRequester;
import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory implements Factory<GlobalDistributorsRequester> {
  private final DisneySplashScreenModule module;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<Authentication.Repository> authenticationRepositoryProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  /**
   * Only stores its arguments, so no dependency is created when the factory is built.
   */
  public DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory(
      DisneySplashScreenModule module,
      Provider<Startup.Service> startupServiceProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    this.module = module;
    this.startupServiceProvider = startupServiceProvider;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
  }

  @Override
  public GlobalDistributorsRequester get() {
    // Arguments are evaluated left to right, so the service provider is asked first, then the
    // authentication repository, then geo status. Every call builds a new request through the
    // module.
    return provideGlobalDistributorsRequester(module, startupServiceProvider.get(), authenticationRepositoryProvider.get(), geoStatusRepositoryProvider.get());
  }

  public static DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory create(
      DisneySplashScreenModule module,
      Provider<Startup.Service> startupServiceProvider,
      Provider<Authentication.Repository> authenticationRepositoryProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    // A static shortcut for the constructor with the same arguments.
    return new DisneySplashScreenModule_ProvideGlobalDistributorsRequesterFactory(module, startupServiceProvider, authenticationRepositoryProvider, geoStatusRepositoryProvider);
  }

  public static GlobalDistributorsRequester provideGlobalDistributorsRequester(DisneySplashScreenModule instance, Startup.Service startupService, Authentication.Repository authenticationRepository, GeoStatusRepository geoStatusRepository) {
    // A null from the module is not passed on. checkNotNull throws with this message instead.
    return Preconditions.checkNotNull(instance.provideGlobalDistributorsRequester(startupService, authenticationRepository, geoStatusRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

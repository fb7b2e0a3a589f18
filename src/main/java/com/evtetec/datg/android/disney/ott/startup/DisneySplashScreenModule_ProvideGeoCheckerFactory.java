/*
 * Supplies a GeoChecker by taking a Startup.Service and a GeoStatusRepository from their providers
 * and passing both to the module's provideGeoChecker method. The instance get() and the static
 * provideGeoChecker run the same path. A caller that already holds the two dependencies can call
 * the static method and skip the providers. create() and the constructor build equivalent
 * factories.
 */
package com.evtetec.datg.android.disney.ott.startup;

import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.startup.steps.GeoChecker;
import com.evtetec.datg.android.starlord.startup.steps.Startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideGeoCheckerFactory implements Factory<GeoChecker> {
  private final DisneySplashScreenModule module;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  public DisneySplashScreenModule_ProvideGeoCheckerFactory(
      DisneySplashScreenModule module,
      Provider<Startup.Service> startupServiceProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    this.module = module;
    this.startupServiceProvider = startupServiceProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
  }

  @Override
  public GeoChecker get() {
    // Each call asks both providers for a value, startup service first, and builds a new
    // GeoChecker through the module. The factory caches nothing itself.
    return provideGeoChecker(module, startupServiceProvider.get(), geoStatusRepositoryProvider.get());
  }

  public static DisneySplashScreenModule_ProvideGeoCheckerFactory create(
      DisneySplashScreenModule module,
      Provider<Startup.Service> startupServiceProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    return new DisneySplashScreenModule_ProvideGeoCheckerFactory(module, startupServiceProvider, geoStatusRepositoryProvider);
  }

  public static GeoChecker provideGeoChecker(DisneySplashScreenModule instance, Startup.Service startupService, GeoStatusRepository geoStatusRepository) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // null never reaches a caller.
    return Preconditions.checkNotNull(instance.provideGeoChecker(startupService, geoStatusRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the geo checker step. The module and providers for the startup service, the geo status
 * repository and the analytics tracker are stored unresolved, and every get() resolves the three
 * in that order and hands them to the module through the static provideGeoChecker. A null checker
 * from the module raises NullPointerException with the provides message instead of being returned.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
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

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Assignment only; the constructor neither queries the providers nor checks them for null, so a
   * null provider fails later, inside get().
   */
  public DisneySplashScreenModule_ProvideGeoCheckerFactory(DisneySplashScreenModule module, Provider<Startup.Service> startupServiceProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.startupServiceProvider = startupServiceProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public GeoChecker get() {
    return provideGeoChecker(module, startupServiceProvider.get(), geoStatusRepositoryProvider.get(), analyticsTrackerProvider.get());
  }

  public static DisneySplashScreenModule_ProvideGeoCheckerFactory create(DisneySplashScreenModule module, Provider<Startup.Service> startupServiceProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new DisneySplashScreenModule_ProvideGeoCheckerFactory(module, startupServiceProvider, geoStatusRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * Argument order follows the module method: startup service, geo status repository, tracker.
   */
  public static GeoChecker provideGeoChecker(DisneySplashScreenModule instance, Startup.Service startupService, GeoStatusRepository geoStatusRepository, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(instance.provideGeoChecker(startupService, geoStatusRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

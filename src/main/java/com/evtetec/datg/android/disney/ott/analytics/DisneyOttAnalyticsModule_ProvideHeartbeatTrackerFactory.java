/*
 * Builds a HeartbeatTracker for Dagger by handing seven injected dependencies to the module's
 * provideHeartbeatTracker method. The constructor and create only record the module and one
 * provider per dependency, so nothing is resolved at wiring time. Each get call pulls one value
 * from every provider in parameter order and asks the module for a result again. Nothing in this
 * class caches the tracker, so reuse depends entirely on the module and on how the factory is
 * wrapped.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.nebula.config.model.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyOttAnalyticsModule_ProvideHeartbeatTrackerFactory implements Factory<HeartbeatTracker> {
  private final DisneyOttAnalyticsModule module;

  private final Provider<Brand> brandProvider;

  private final Provider<String> appBuildNumberProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<OmnitureConfiguration.EnvironmentData> environmentDataProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public DisneyOttAnalyticsModule_ProvideHeartbeatTrackerFactory(
      DisneyOttAnalyticsModule module, Provider<Brand> brandProvider,
      Provider<String> appBuildNumberProvider, Provider<Context> contextProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<OmnitureConfiguration.EnvironmentData> environmentDataProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.module = module;
    this.brandProvider = brandProvider;
    this.appBuildNumberProvider = appBuildNumberProvider;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.environmentDataProvider = environmentDataProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  @Override
  public HeartbeatTracker get() {
    // Providers are resolved left to right before the module runs. A provider that throws stops
    // the build before provideHeartbeatTracker is reached, and any provider side effects repeat on
    // every get call.
    return provideHeartbeatTracker(module, brandProvider.get(), appBuildNumberProvider.get(), contextProvider.get(), authenticationManagerProvider.get(), userConfigRepositoryProvider.get(), environmentDataProvider.get(), favoriteRepositoryProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideHeartbeatTrackerFactory create(
      DisneyOttAnalyticsModule module, Provider<Brand> brandProvider,
      Provider<String> appBuildNumberProvider, Provider<Context> contextProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<OmnitureConfiguration.EnvironmentData> environmentDataProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new DisneyOttAnalyticsModule_ProvideHeartbeatTrackerFactory(module, brandProvider, appBuildNumberProvider, contextProvider, authenticationManagerProvider, userConfigRepositoryProvider, environmentDataProvider, favoriteRepositoryProvider);
  }

  /**
   * This static entry point skips the providers, so callers that already hold the seven values can
   * build the tracker directly. get also uses it after resolving each value.
   */
  public static HeartbeatTracker provideHeartbeatTracker(DisneyOttAnalyticsModule instance,
      Brand brand, String appBuildNumber, Context context,
      Authentication.Manager authenticationManager, UserConfigRepository userConfigRepository,
      OmnitureConfiguration.EnvironmentData environmentData, FavoriteRepository favoriteRepository) {
    // A null from the module is rejected with a NullPointerException carrying this message, so
    // callers are never handed a null tracker.
    return Preconditions.checkNotNull(instance.provideHeartbeatTracker(brand, appBuildNumber, context, authenticationManager, userConfigRepository, environmentData, favoriteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

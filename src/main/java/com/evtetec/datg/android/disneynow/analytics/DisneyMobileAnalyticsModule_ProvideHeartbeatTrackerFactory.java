/*
 * Supplies a HeartbeatTracker by passing seven inputs to the module's provideHeartbeatTracker: a
 * Brand, an app build number String, a Context, an Authentication.Manager, a FavoriteRepository, a
 * UserConfigRepository and an OmnitureConfiguration.EnvironmentData. The constructor and create
 * only store the module and the providers. get() resolves the providers in that order when it is
 * called, and the static provideHeartbeatTracker makes the module call and applies the null check.
 * No tracker is kept here, so each get() call reaches the module again.
 */
package com.evtetec.datg.android.disneynow.analytics;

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

public final class DisneyMobileAnalyticsModule_ProvideHeartbeatTrackerFactory implements Factory<HeartbeatTracker> {
  private final DisneyMobileAnalyticsModule module;

  private final Provider<Brand> brandProvider;

  /**
   * The type is only Provider<String>, so any String provider can be passed here. Nothing in this
   * class checks that it yields a build number.
   */
  private final Provider<String> appBuildNumberProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<OmnitureConfiguration.EnvironmentData> environmentDataProvider;

  /**
   * The arguments are stored as given. A null provider is not rejected here and only fails with a
   * NullPointerException when get() calls it.
   */
  public DisneyMobileAnalyticsModule_ProvideHeartbeatTrackerFactory(
      DisneyMobileAnalyticsModule module,
      Provider<Brand> brandProvider,
      Provider<String> appBuildNumberProvider,
      Provider<Context> contextProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<OmnitureConfiguration.EnvironmentData> environmentDataProvider) {
    this.module = module;
    this.brandProvider = brandProvider;
    this.appBuildNumberProvider = appBuildNumberProvider;
    this.contextProvider = contextProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.environmentDataProvider = environmentDataProvider;
  }

  @Override
  public HeartbeatTracker get() {
    // Brand is resolved first and EnvironmentData last. If, for example, the
    // Authentication.Manager provider throws, the two repositories and EnvironmentData are never
    // resolved and the module is not called.
    return provideHeartbeatTracker(
        module,
        brandProvider.get(),
        appBuildNumberProvider.get(),
        contextProvider.get(),
        authenticationManagerProvider.get(),
        favoriteRepositoryProvider.get(),
        userConfigRepositoryProvider.get(),
        environmentDataProvider.get());
  }

  /**
   * Same as the constructor, with no added checks.
   */
  public static DisneyMobileAnalyticsModule_ProvideHeartbeatTrackerFactory create(
      DisneyMobileAnalyticsModule module,
      Provider<Brand> brandProvider,
      Provider<String> appBuildNumberProvider,
      Provider<Context> contextProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<OmnitureConfiguration.EnvironmentData> environmentDataProvider) {
    return new DisneyMobileAnalyticsModule_ProvideHeartbeatTrackerFactory(
        module,
        brandProvider,
        appBuildNumberProvider,
        contextProvider,
        authenticationManagerProvider,
        favoriteRepositoryProvider,
        userConfigRepositoryProvider,
        environmentDataProvider);
  }

  /**
   * Callers that already hold all seven values can call this directly and skip the providers while
   * keeping the null check.
   */
  public static HeartbeatTracker provideHeartbeatTracker(
      DisneyMobileAnalyticsModule instance,
      Brand brand,
      String appBuildNumber,
      Context context,
      Authentication.Manager authenticationManager,
      FavoriteRepository favoriteRepository,
      UserConfigRepository userConfigRepository,
      OmnitureConfiguration.EnvironmentData environmentData) {
    // checkNotNull turns a null tracker from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        instance.provideHeartbeatTracker(
            brand,
            appBuildNumber,
            context,
            authenticationManager,
            favoriteRepository,
            userConfigRepository,
            environmentData),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

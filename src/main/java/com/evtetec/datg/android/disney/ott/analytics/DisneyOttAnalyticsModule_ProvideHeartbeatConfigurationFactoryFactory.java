/*
 * Supplies a HeartbeatConfigurationFactory to Dagger by passing an app build number and an app
 * name, read from two String providers, to the module's provideHeartbeatConfigurationFactory
 * method. Construction only stores references, and each get call resolves both providers afresh
 * and asks the module again.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatConfigurationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyOttAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory implements Factory<HeartbeatConfigurationFactory> {
  private final DisneyOttAnalyticsModule module;

  /**
   * This shares its String type with appNameProvider, so the two are told apart only by argument
   * position. Swapping them in create would still compile and would pass the name as the build
   * number.
   */
  private final Provider<String> appBuildNumberProvider;

  private final Provider<String> appNameProvider;

  public DisneyOttAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory(
      DisneyOttAnalyticsModule module, Provider<String> appBuildNumberProvider,
      Provider<String> appNameProvider) {
    this.module = module;
    this.appBuildNumberProvider = appBuildNumberProvider;
    this.appNameProvider = appNameProvider;
  }

  @Override
  public HeartbeatConfigurationFactory get() {
    return provideHeartbeatConfigurationFactory(module, appBuildNumberProvider.get(), appNameProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory create(
      DisneyOttAnalyticsModule module, Provider<String> appBuildNumberProvider,
      Provider<String> appNameProvider) {
    return new DisneyOttAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory(module, appBuildNumberProvider, appNameProvider);
  }

  public static HeartbeatConfigurationFactory provideHeartbeatConfigurationFactory(
      DisneyOttAnalyticsModule instance, String appBuildNumber, String appName) {
    // A null from the module becomes a NullPointerException with this message, so it never reaches
    // the injection site.
    return Preconditions.checkNotNull(instance.provideHeartbeatConfigurationFactory(appBuildNumber, appName), "Cannot return null from a non-@Nullable @Provides method");
  }
}

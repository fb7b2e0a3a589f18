/*
 * Produces a HeartbeatConfigurationFactory from two Strings, an app build number and an app name,
 * through the module's provideHeartbeatConfigurationFactory. get() resolves the build number
 * provider before the app name provider and passes both values to the static method, which rejects
 * a null result.
 */
package com.evtetec.datg.android.disneynow.analytics;

import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatConfigurationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyMobileAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory implements Factory<HeartbeatConfigurationFactory> {
  private final DisneyMobileAnalyticsModule module;

  /**
   * Both fields are Provider<String>, so the constructor cannot catch them being swapped. The
   * build number provider must come first and the name provider second.
   */
  private final Provider<String> appBuildNumberProvider;

  private final Provider<String> appNameProvider;

  public DisneyMobileAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory(
      DisneyMobileAnalyticsModule module,
      Provider<String> appBuildNumberProvider,
      Provider<String> appNameProvider) {
    this.module = module;
    this.appBuildNumberProvider = appBuildNumberProvider;
    this.appNameProvider = appNameProvider;
  }

  @Override
  public HeartbeatConfigurationFactory get() {
    return provideHeartbeatConfigurationFactory(
        module, appBuildNumberProvider.get(), appNameProvider.get());
  }

  public static DisneyMobileAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory create(
      DisneyMobileAnalyticsModule module,
      Provider<String> appBuildNumberProvider,
      Provider<String> appNameProvider) {
    return new DisneyMobileAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory(
        module, appBuildNumberProvider, appNameProvider);
  }

  /**
   * The parameter order mirrors the module call: build number first, then name. A call with the
   * two swapped still compiles and passes the wrong value.
   */
  public static HeartbeatConfigurationFactory provideHeartbeatConfigurationFactory(
      DisneyMobileAnalyticsModule instance,
      String appBuildNumber,
      String appName) {
    return Preconditions.checkNotNull(
        instance.provideHeartbeatConfigurationFactory(appBuildNumber, appName),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

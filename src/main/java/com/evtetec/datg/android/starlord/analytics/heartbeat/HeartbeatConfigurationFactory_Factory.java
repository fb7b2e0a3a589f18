/*
 * Supplies HeartbeatConfigurationFactory objects to Dagger. The three providers are stored at
 * construction and read only inside get(). Each get() call therefore reads the current build
 * number, app name and debug flag, and builds a new object from them.
 */
package com.evtetec.datg.android.starlord.analytics.heartbeat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartbeatConfigurationFactory_Factory implements Factory<HeartbeatConfigurationFactory> {
  private final Provider<String> appBuildNumberProvider;

  private final Provider<String> appNameProvider;

  private final Provider<Boolean> isDebugProvider;

  public HeartbeatConfigurationFactory_Factory(Provider<String> appBuildNumberProvider,
      Provider<String> appNameProvider, Provider<Boolean> isDebugProvider) {
    this.appBuildNumberProvider = appBuildNumberProvider;
    this.appNameProvider = appNameProvider;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public HeartbeatConfigurationFactory get() {
    // The Boolean from isDebugProvider is unboxed into newInstance's boolean parameter, so a null
    // from that provider throws NullPointerException here.
    return newInstance(appBuildNumberProvider.get(), appNameProvider.get(), isDebugProvider.get());
  }

  public static HeartbeatConfigurationFactory_Factory create(
      Provider<String> appBuildNumberProvider, Provider<String> appNameProvider,
      Provider<Boolean> isDebugProvider) {
    return new HeartbeatConfigurationFactory_Factory(appBuildNumberProvider, appNameProvider, isDebugProvider);
  }

  public static HeartbeatConfigurationFactory newInstance(String appBuildNumber, String appName,
      boolean isDebug) {
    return new HeartbeatConfigurationFactory(appBuildNumber, appName, isDebug);
  }
}

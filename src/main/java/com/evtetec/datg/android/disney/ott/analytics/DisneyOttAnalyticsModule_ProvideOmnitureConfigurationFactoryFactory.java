/*
 * Supplies an OmnitureConfigurationFactory to Dagger by gathering an Application, environment
 * data, a version name string and a Brand from four providers and passing them to the module's
 * provideOmnitureConfigurationFactory method. Only references are stored at construction. Each get
 * call resolves the four providers in declaration order and calls the module again.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import android.app.Application;

import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureConfigurationFactory;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;
import com.evtetec.datg.nebula.config.model.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyOttAnalyticsModule_ProvideOmnitureConfigurationFactoryFactory implements Factory<OmnitureConfigurationFactory> {
  private final DisneyOttAnalyticsModule module;

  /**
   * This yields an Application rather than any Context, because Dagger matches the exact type. The
   * graph therefore needs an Application binding for this factory to be satisfied, and a plain
   * Context binding is not enough.
   */
  private final Provider<Application> contextProvider;

  private final Provider<OmnitureConfiguration.EnvironmentData> environmentDataProvider;

  private final Provider<String> versionNameProvider;

  private final Provider<Brand> brandProvider;

  public DisneyOttAnalyticsModule_ProvideOmnitureConfigurationFactoryFactory(
      DisneyOttAnalyticsModule module, Provider<Application> contextProvider,
      Provider<OmnitureConfiguration.EnvironmentData> environmentDataProvider, Provider<String> versionNameProvider,
      Provider<Brand> brandProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.environmentDataProvider = environmentDataProvider;
    this.versionNameProvider = versionNameProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public OmnitureConfigurationFactory get() {
    // Arguments are resolved left to right, so a failing provider stops the call before later
    // providers or the module are touched.
    return provideOmnitureConfigurationFactory(module, contextProvider.get(), environmentDataProvider.get(), versionNameProvider.get(), brandProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideOmnitureConfigurationFactoryFactory create(
      DisneyOttAnalyticsModule module, Provider<Application> contextProvider,
      Provider<OmnitureConfiguration.EnvironmentData> environmentDataProvider, Provider<String> versionNameProvider,
      Provider<Brand> brandProvider) {
    return new DisneyOttAnalyticsModule_ProvideOmnitureConfigurationFactoryFactory(module, contextProvider, environmentDataProvider, versionNameProvider, brandProvider);
  }

  public static OmnitureConfigurationFactory provideOmnitureConfigurationFactory(
      DisneyOttAnalyticsModule instance, Application context,
      OmnitureConfiguration.EnvironmentData environmentData, String versionName, Brand brand) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOmnitureConfigurationFactory(context, environmentData, versionName, brand), "Cannot return null from a non-@Nullable @Provides method");
  }
}

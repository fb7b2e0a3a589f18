/*
 * Assembles the AnalyticsConfigurationService from six per-vendor configuration factories: New
 * Relic, Omniture, Kochava, Nielsen, comScore and Heartbeat. The constructor stores the module and
 * the six providers without calling them. On get() each provider is resolved in that fixed order,
 * and the results are passed in the same order to
 * DisneyOttAnalyticsModule.provideAnalyticsConfigurationService through a static helper. The
 * helper turns a null return into a NullPointerException, so callers never receive a null service.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureConfigurationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The module is asked for a new service on every get(), and this class holds no cached result.
 */
public final class DisneyOttAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory implements Factory<AnalyticsConfigurationService> {
  private final DisneyOttAnalyticsModule module;

  private final Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider;

  private final Provider<OmnitureConfigurationFactory> omnitureConfigurationFactoryProvider;

  private final Provider<KochavaConfigurationFactory> kochavaConfigurationFactoryProvider;

  private final Provider<NielsenConfigurationFactory> nielsenConfigurationFactoryProvider;

  private final Provider<ComScoreConfigurationFactory> comScoreConfigurationFactoryProvider;

  private final Provider<HeartbeatConfigurationFactory> heartbeatConfigurationFactoryProvider;

  /**
   * Every provider is stored unresolved. Building this factory therefore creates none of the
   * configuration factories yet, including the comScore one, which needs a Context and four string
   * settings.
   */
  public DisneyOttAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory(
      DisneyOttAnalyticsModule module,
      Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider,
      Provider<OmnitureConfigurationFactory> omnitureConfigurationFactoryProvider,
      Provider<KochavaConfigurationFactory> kochavaConfigurationFactoryProvider,
      Provider<NielsenConfigurationFactory> nielsenConfigurationFactoryProvider,
      Provider<ComScoreConfigurationFactory> comScoreConfigurationFactoryProvider,
      Provider<HeartbeatConfigurationFactory> heartbeatConfigurationFactoryProvider) {
    this.module = module;
    this.newRelicConfigurationFactoryProvider = newRelicConfigurationFactoryProvider;
    this.omnitureConfigurationFactoryProvider = omnitureConfigurationFactoryProvider;
    this.kochavaConfigurationFactoryProvider = kochavaConfigurationFactoryProvider;
    this.nielsenConfigurationFactoryProvider = nielsenConfigurationFactoryProvider;
    this.comScoreConfigurationFactoryProvider = comScoreConfigurationFactoryProvider;
    this.heartbeatConfigurationFactoryProvider = heartbeatConfigurationFactoryProvider;
  }

  @Override
  public AnalyticsConfigurationService get() {
    // New Relic is resolved first and Heartbeat last. If any provider throws, the later ones are
    // never called and no service is built.
    return provideAnalyticsConfigurationService(module, newRelicConfigurationFactoryProvider.get(), omnitureConfigurationFactoryProvider.get(), kochavaConfigurationFactoryProvider.get(), nielsenConfigurationFactoryProvider.get(), comScoreConfigurationFactoryProvider.get(), heartbeatConfigurationFactoryProvider.get());
  }

  /**
   * Does the same as the constructor; it lets wiring code get the factory through a static call.
   */
  public static DisneyOttAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory create(DisneyOttAnalyticsModule module,
      Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider,
      Provider<OmnitureConfigurationFactory> omnitureConfigurationFactoryProvider,
      Provider<KochavaConfigurationFactory> kochavaConfigurationFactoryProvider,
      Provider<NielsenConfigurationFactory> nielsenConfigurationFactoryProvider,
      Provider<ComScoreConfigurationFactory> comScoreConfigurationFactoryProvider,
      Provider<HeartbeatConfigurationFactory> heartbeatConfigurationFactoryProvider) {
    return new DisneyOttAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory(module, newRelicConfigurationFactoryProvider, omnitureConfigurationFactoryProvider, kochavaConfigurationFactoryProvider, nielsenConfigurationFactoryProvider, comScoreConfigurationFactoryProvider, heartbeatConfigurationFactoryProvider);
  }

  public static AnalyticsConfigurationService provideAnalyticsConfigurationService(
      DisneyOttAnalyticsModule instance, NewRelicConfigurationFactory newRelicConfigurationFactory,
      OmnitureConfigurationFactory omnitureConfigurationFactory,
      KochavaConfigurationFactory kochavaConfigurationFactory,
      NielsenConfigurationFactory nielsenConfigurationFactory,
      ComScoreConfigurationFactory comScoreConfigurationFactory,
      HeartbeatConfigurationFactory heartbeatConfigurationFactory) {
    // A null from the module becomes a NullPointerException carrying the message below. The
    // failure happens where the service is provided, not later when it is first used.
    return Preconditions.checkNotNull(instance.provideAnalyticsConfigurationService(newRelicConfigurationFactory, omnitureConfigurationFactory, kochavaConfigurationFactory, nielsenConfigurationFactory, comScoreConfigurationFactory, heartbeatConfigurationFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

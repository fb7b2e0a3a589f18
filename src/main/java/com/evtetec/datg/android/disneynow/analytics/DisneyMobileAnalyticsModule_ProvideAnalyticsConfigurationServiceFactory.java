/*
 * Obtains the AnalyticsConfigurationService from the module by passing it six vendor configuration
 * factories: NewRelic, Omniture, Kochava, Nielsen, ComScore and Heartbeat. The constructor and
 * create store the module and one provider per vendor. get() resolves each provider in that fixed
 * order and forwards the six results to the static provideAnalyticsConfigurationService. That
 * method delegates to the module and throws if the module returns null. Nothing is cached here, so
 * each get() call produces the service again unless the binding around this factory caches it.
 */
package com.evtetec.datg.android.disneynow.analytics;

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

public final class DisneyMobileAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory implements Factory<AnalyticsConfigurationService> {
  private final DisneyMobileAnalyticsModule module;

  /**
   * Each vendor factory is held as an unresolved provider, so the factory object is only created
   * when get() runs, not when this class is constructed.
   */
  private final Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider;

  private final Provider<OmnitureConfigurationFactory> omnitureConfigurationFactoryProvider;

  private final Provider<KochavaConfigurationFactory> kochavaConfigurationFactoryProvider;

  private final Provider<NielsenConfigurationFactory> nielsenConfigurationFactoryProvider;

  private final Provider<ComScoreConfigurationFactory> comScoreConfigurationFactoryProvider;

  private final Provider<HeartbeatConfigurationFactory> heartbeatConfigurationFactoryProvider;

  /**
   * All seven arguments are stored as given, with no null checks. A null provider only shows up as
   * a NullPointerException when get() dereferences it.
   */
  public DisneyMobileAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory(
      DisneyMobileAnalyticsModule module,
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
    // Arguments are evaluated left to right, so the NewRelic provider runs first and the Heartbeat
    // provider last. If any provider throws, the later ones are not resolved and the module is
    // never called.
    return provideAnalyticsConfigurationService(
        module,
        newRelicConfigurationFactoryProvider.get(),
        omnitureConfigurationFactoryProvider.get(),
        kochavaConfigurationFactoryProvider.get(),
        nielsenConfigurationFactoryProvider.get(),
        comScoreConfigurationFactoryProvider.get(),
        heartbeatConfigurationFactoryProvider.get());
  }

  /**
   * Does the same as the constructor and adds no checks or caching.
   */
  public static DisneyMobileAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory create(
      DisneyMobileAnalyticsModule module,
      Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider,
      Provider<OmnitureConfigurationFactory> omnitureConfigurationFactoryProvider,
      Provider<KochavaConfigurationFactory> kochavaConfigurationFactoryProvider,
      Provider<NielsenConfigurationFactory> nielsenConfigurationFactoryProvider,
      Provider<ComScoreConfigurationFactory> comScoreConfigurationFactoryProvider,
      Provider<HeartbeatConfigurationFactory> heartbeatConfigurationFactoryProvider) {
    return new DisneyMobileAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory(
        module,
        newRelicConfigurationFactoryProvider,
        omnitureConfigurationFactoryProvider,
        kochavaConfigurationFactoryProvider,
        nielsenConfigurationFactoryProvider,
        comScoreConfigurationFactoryProvider,
        heartbeatConfigurationFactoryProvider);
  }

  /**
   * Can be called directly when the six factories are already in hand, which skips the providers.
   * Each parameter has a distinct type, so a call with the arguments in the wrong order fails to
   * compile rather than passing the wrong factory.
   */
  public static AnalyticsConfigurationService provideAnalyticsConfigurationService(
      DisneyMobileAnalyticsModule instance,
      NewRelicConfigurationFactory newRelicConfigurationFactory,
      OmnitureConfigurationFactory omnitureConfigurationFactory,
      KochavaConfigurationFactory kochavaConfigurationFactory,
      NielsenConfigurationFactory nielsenConfigurationFactory,
      ComScoreConfigurationFactory comScoreConfigurationFactory,
      HeartbeatConfigurationFactory heartbeatConfigurationFactory) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null, so a null service never reaches an injection site.
    return Preconditions.checkNotNull(
        instance.provideAnalyticsConfigurationService(
            newRelicConfigurationFactory,
            omnitureConfigurationFactory,
            kochavaConfigurationFactory,
            nielsenConfigurationFactory,
            comScoreConfigurationFactory,
            heartbeatConfigurationFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

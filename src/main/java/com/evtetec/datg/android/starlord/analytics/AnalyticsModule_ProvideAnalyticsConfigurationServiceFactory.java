/*
 * Hands an AnalyticsConfigurationService to the object graph by passing six configuration
 * factories to AnalyticsModule.provideAnalyticsConfigurationService. Each get() asks all six
 * providers in the order of the parameter list. It passes the results, with the stored module, to
 * the static method, which throws instead of returning null. Nothing is cached here, so whether
 * the service is built once or per request depends on the module method and the providers it
 * reads.
 */
package com.evtetec.datg.android.starlord.analytics;

import android.app.Application;
import android.content.Context;
import com.evtetec.datg.android.disney.ott.R;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.kochava.Kochava;
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaTracker;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicTracker;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;
import com.evtetec.datg.kyln.KylnInternalStorage;
import com.evtetec.datg.nebula.config.Guardians;
import com.evtetec.datg.nebula.config.model.Brand;
import io.reactivex.Observable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, whose get() is the Provider contract the rest of the graph calls.
 */
public final class AnalyticsModule_ProvideAnalyticsConfigurationServiceFactory implements Factory<AnalyticsConfigurationService> {
  /**
   * The module instance whose provides method does the real construction; the same instance is
   * reused on every get().
   */
  private final AnalyticsModule module;
  /**
   * There is one provider per configuration factory, and they are resolved only inside get(), so
   * building this factory triggers none of them.
   */
  private final Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider;
  private final Provider<OmnitureConfigurationFactory> omnitureConfigurationFactoryProvider;
  private final Provider<KochavaConfigurationFactory> kochavaConfigurationFactoryProvider;
  private final Provider<NielsenConfigurationFactory> nielsenConfigurationFactoryProvider;
  private final Provider<ComScoreConfigurationFactory> comScoreConfigurationFactoryProvider;
  private final Provider<HeartbeatConfigurationFactory> heartbeatConfigFactoryProvider;

  /**
   * The constructor only stores references, so a null provider would surface as a
   * NullPointerException only when get() runs.
   */
  public AnalyticsModule_ProvideAnalyticsConfigurationServiceFactory(AnalyticsModule module, Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider, Provider<OmnitureConfigurationFactory> omnitureConfigurationFactoryProvider, Provider<KochavaConfigurationFactory> kochavaConfigurationFactoryProvider, Provider<NielsenConfigurationFactory> nielsenConfigurationFactoryProvider, Provider<ComScoreConfigurationFactory> comScoreConfigurationFactoryProvider, Provider<HeartbeatConfigurationFactory> heartbeatConfigFactoryProvider) {
    this.module = module;
    this.newRelicConfigurationFactoryProvider = newRelicConfigurationFactoryProvider;
    this.omnitureConfigurationFactoryProvider = omnitureConfigurationFactoryProvider;
    this.kochavaConfigurationFactoryProvider = kochavaConfigurationFactoryProvider;
    this.nielsenConfigurationFactoryProvider = nielsenConfigurationFactoryProvider;
    this.comScoreConfigurationFactoryProvider = comScoreConfigurationFactoryProvider;
    this.heartbeatConfigFactoryProvider = heartbeatConfigFactoryProvider;
  }

  @Override
  public AnalyticsConfigurationService get() {
    // Provider order matches the parameter order of provideAnalyticsConfigurationService; every
    // argument type here differs, so a mismatched order fails to compile.
    return provideAnalyticsConfigurationService(module, newRelicConfigurationFactoryProvider.get(), omnitureConfigurationFactoryProvider.get(), kochavaConfigurationFactoryProvider.get(), nielsenConfigurationFactoryProvider.get(), comScoreConfigurationFactoryProvider.get(), heartbeatConfigFactoryProvider.get());
  }

  /**
   * Takes the same seven arguments as the constructor and has the same effect; it lets wiring code
   * obtain the factory without naming its constructor.
   */
  public static AnalyticsModule_ProvideAnalyticsConfigurationServiceFactory create(AnalyticsModule module, Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider, Provider<OmnitureConfigurationFactory> omnitureConfigurationFactoryProvider, Provider<KochavaConfigurationFactory> kochavaConfigurationFactoryProvider, Provider<NielsenConfigurationFactory> nielsenConfigurationFactoryProvider, Provider<ComScoreConfigurationFactory> comScoreConfigurationFactoryProvider, Provider<HeartbeatConfigurationFactory> heartbeatConfigFactoryProvider) {
    return new AnalyticsModule_ProvideAnalyticsConfigurationServiceFactory(module, newRelicConfigurationFactoryProvider, omnitureConfigurationFactoryProvider, kochavaConfigurationFactoryProvider, nielsenConfigurationFactoryProvider, comScoreConfigurationFactoryProvider, heartbeatConfigFactoryProvider);
  }

  /**
   * Static, so the same null-checked call can be made with values already in hand, without any
   * providers.
   */
  public static AnalyticsConfigurationService provideAnalyticsConfigurationService(AnalyticsModule instance, NewRelicConfigurationFactory newRelicConfigurationFactory, OmnitureConfigurationFactory omnitureConfigurationFactory, KochavaConfigurationFactory kochavaConfigurationFactory, NielsenConfigurationFactory nielsenConfigurationFactory, ComScoreConfigurationFactory comScoreConfigurationFactory, HeartbeatConfigurationFactory heartbeatConfigFactory) {
    // checkNotNull throws a NullPointerException with this message if the module method yields
    // null, because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideAnalyticsConfigurationService(newRelicConfigurationFactory, omnitureConfigurationFactory, kochavaConfigurationFactory, nielsenConfigurationFactory, comScoreConfigurationFactory, heartbeatConfigFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}

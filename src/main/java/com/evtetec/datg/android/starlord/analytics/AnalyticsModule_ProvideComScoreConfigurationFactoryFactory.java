/*
 * Produces a ComScoreConfigurationFactory from a Context and four String settings by calling
 * AnalyticsModule.provideComScoreConfigurationFactory. get() resolves the context, app name,
 * publisher, publisher id and publisher secret providers in that order. The static helper then
 * forwards them and rejects a null result.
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

public final class AnalyticsModule_ProvideComScoreConfigurationFactoryFactory implements Factory<ComScoreConfigurationFactory> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;
  /**
   * All four string providers share the type Provider<String>, so the compiler cannot catch two of
   * them being swapped. Each one is kept apart only by its position, which must match the
   * parameter order of provideComScoreConfigurationFactory.
   */
  private final Provider<String> comScoreAppNameProvider;
  private final Provider<String> comScorePublisherProvider;
  private final Provider<String> comScorePublisherIdProvider;
  private final Provider<String> comScorePublisherSecretProvider;

  /**
   * Arguments are stored in the same order in which get() later reads them.
   */
  public AnalyticsModule_ProvideComScoreConfigurationFactoryFactory(AnalyticsModule module, Provider<Context> contextProvider, Provider<String> comScoreAppNameProvider, Provider<String> comScorePublisherProvider, Provider<String> comScorePublisherIdProvider, Provider<String> comScorePublisherSecretProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.comScoreAppNameProvider = comScoreAppNameProvider;
    this.comScorePublisherProvider = comScorePublisherProvider;
    this.comScorePublisherIdProvider = comScorePublisherIdProvider;
    this.comScorePublisherSecretProvider = comScorePublisherSecretProvider;
  }

  @Override
  public ComScoreConfigurationFactory get() {
    // For example, the second value read comes from comScoreAppNameProvider and becomes the
    // argument right after context; passing comScorePublisherProvider there would still compile
    // and would silently pass the publisher as the app name.
    return provideComScoreConfigurationFactory(module, contextProvider.get(), comScoreAppNameProvider.get(), comScorePublisherProvider.get(), comScorePublisherIdProvider.get(), comScorePublisherSecretProvider.get());
  }

  /**
   * Takes the same six arguments as the constructor, and the string providers must be passed in
   * the same order.
   */
  public static AnalyticsModule_ProvideComScoreConfigurationFactoryFactory create(AnalyticsModule module, Provider<Context> contextProvider, Provider<String> comScoreAppNameProvider, Provider<String> comScorePublisherProvider, Provider<String> comScorePublisherIdProvider, Provider<String> comScorePublisherSecretProvider) {
    return new AnalyticsModule_ProvideComScoreConfigurationFactoryFactory(module, contextProvider, comScoreAppNameProvider, comScorePublisherProvider, comScorePublisherIdProvider, comScorePublisherSecretProvider);
  }

  /**
   * Nothing here checks or alters any of the four strings; an empty value reaches the module
   * unchanged.
   */
  public static ComScoreConfigurationFactory provideComScoreConfigurationFactory(AnalyticsModule instance, Context context, String comScoreAppName, String comScorePublisher, String comScorePublisherId, String comScorePublisherSecret) {
    // A null configuration factory from the module ends here with a NullPointerException, because
    // the binding is not @Nullable.
    return Preconditions.checkNotNull(instance.provideComScoreConfigurationFactory(context, comScoreAppName, comScorePublisher, comScorePublisherId, comScorePublisherSecret), "Cannot return null from a non-@Nullable @Provides method");
  }
}

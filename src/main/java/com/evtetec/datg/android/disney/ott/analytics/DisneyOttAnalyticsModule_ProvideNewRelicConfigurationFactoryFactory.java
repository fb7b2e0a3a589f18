/*
 * Supplies a NewRelicConfigurationFactory to Dagger by resolving an Android Context from its
 * provider and passing it to the module's provideNewRelicConfigurationFactory method. The
 * constructor and create only store references, so the Context is read lazily, once per get call,
 * and the module is asked anew each time.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyOttAnalyticsModule_ProvideNewRelicConfigurationFactoryFactory implements Factory<NewRelicConfigurationFactory> {
  private final DisneyOttAnalyticsModule module;

  private final Provider<Context> contextProvider;

  public DisneyOttAnalyticsModule_ProvideNewRelicConfigurationFactoryFactory(
      DisneyOttAnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewRelicConfigurationFactory get() {
    return provideNewRelicConfigurationFactory(module, contextProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideNewRelicConfigurationFactoryFactory create(
      DisneyOttAnalyticsModule module, Provider<Context> contextProvider) {
    return new DisneyOttAnalyticsModule_ProvideNewRelicConfigurationFactoryFactory(module, contextProvider);
  }

  public static NewRelicConfigurationFactory provideNewRelicConfigurationFactory(
      DisneyOttAnalyticsModule instance, Context context) {
    // The module call is wrapped so that a null result throws a NullPointerException with this
    // message instead of being injected.
    return Preconditions.checkNotNull(instance.provideNewRelicConfigurationFactory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

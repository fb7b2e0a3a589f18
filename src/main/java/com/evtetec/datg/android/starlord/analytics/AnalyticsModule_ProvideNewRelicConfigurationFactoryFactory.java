/*
 * Supplies a configuration factory object that AnalyticsModule builds from an Android Context.
 * get() resolves the context provider on every call and passes that Context to the module, then
 * the static method checks the result for null.
 */
package com.evtetec.datg.android.starlord.analytics;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideNewRelicConfigurationFactoryFactory implements Factory<NewRelicConfigurationFactory> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideNewRelicConfigurationFactoryFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewRelicConfigurationFactory get() {
    return provideNewRelicConfigurationFactory(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvideNewRelicConfigurationFactoryFactory create(
      AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideNewRelicConfigurationFactoryFactory(module, contextProvider);
  }

  /**
   * Static so callers holding a Context can get the same null-checked result without a Provider; a
   * null from the module throws NullPointerException.
   */
  public static NewRelicConfigurationFactory provideNewRelicConfigurationFactory(
      AnalyticsModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideNewRelicConfigurationFactory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

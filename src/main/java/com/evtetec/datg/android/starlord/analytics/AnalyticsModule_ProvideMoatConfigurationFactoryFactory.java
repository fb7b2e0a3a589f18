/*
 * Supplies a MoatConfigurationFactory as a Dagger Factory by handing the current Application to
 * AnalyticsModule.provideMoatConfigurationFactory. The module and the application provider are
 * fixed at construction, and the Application is fetched only when get() runs.
 */
package com.evtetec.datg.android.starlord.analytics;

import android.app.Application;

import com.evtetec.datg.android.starlord.analytics.moat.MoatConfigurationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideMoatConfigurationFactoryFactory
    implements Factory<MoatConfigurationFactory> {
  private final AnalyticsModule module;

  private final Provider<Application> applicationProvider;

  public AnalyticsModule_ProvideMoatConfigurationFactoryFactory(
      AnalyticsModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MoatConfigurationFactory get() {
    // Calls the module anew on every get(), since nothing is cached here; a null result raises
    // NullPointerException with the message below instead of being returned.
    return Preconditions.checkNotNull(
        module.provideMoatConfigurationFactory(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoatConfigurationFactory> create(
      AnalyticsModule module, Provider<Application> applicationProvider) {
    return new AnalyticsModule_ProvideMoatConfigurationFactoryFactory(
        module, applicationProvider);
  }
}

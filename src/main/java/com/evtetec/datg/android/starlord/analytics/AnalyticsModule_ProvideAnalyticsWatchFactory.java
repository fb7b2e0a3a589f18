/*
 * Supplies an AnalyticsWatch straight from AnalyticsModule, which needs no inputs, so get() only
 * forwards to the module.
 */
package com.evtetec.datg.android.starlord.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAnalyticsWatchFactory implements Factory<AnalyticsWatch> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAnalyticsWatchFactory(AnalyticsModule module) {
    this.module = module;
  }

  /**
   * Calls the module on each request; whether the same watch is reused depends on how the binding
   * is scoped.
   */
  @Override
  public AnalyticsWatch get() {
    return provideAnalyticsWatch(module);
  }

  public static AnalyticsModule_ProvideAnalyticsWatchFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAnalyticsWatchFactory(module);
  }

  /**
   * Wraps the module call in a null check that throws NullPointerException rather than returning
   * null.
   */
  public static AnalyticsWatch provideAnalyticsWatch(AnalyticsModule instance) {
    return Preconditions.checkNotNull(instance.provideAnalyticsWatch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

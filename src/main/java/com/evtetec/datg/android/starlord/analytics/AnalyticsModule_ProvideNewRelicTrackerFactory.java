/*
 * Supplies a tracker from AnalyticsModule's no-argument provider method, holding no dependency but
 * the module itself; each get() call goes back to the module.
 */
package com.evtetec.datg.android.starlord.analytics;

import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideNewRelicTrackerFactory implements Factory<NewRelicTracker> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideNewRelicTrackerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public NewRelicTracker get() {
    return provideNewRelicTracker(module);
  }

  public static AnalyticsModule_ProvideNewRelicTrackerFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideNewRelicTrackerFactory(module);
  }

  /**
   * Returns the module's tracker unchanged, or throws NullPointerException with the message below
   * if it is null.
   */
  public static NewRelicTracker provideNewRelicTracker(AnalyticsModule instance) {
    return Preconditions.checkNotNull(instance.provideNewRelicTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

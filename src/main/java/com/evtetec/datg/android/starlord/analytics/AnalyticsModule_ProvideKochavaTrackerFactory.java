/*
 * Supplies a tracker by calling AnalyticsModule's no-argument provider method; the factory holds
 * only the module and resolves no other dependencies.
 */
package com.evtetec.datg.android.starlord.analytics;

import com.evtetec.datg.android.starlord.analytics.kochava.Kochava;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideKochavaTrackerFactory implements Factory<Kochava.Tracker> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideKochavaTrackerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public Kochava.Tracker get() {
    return provideKochavaTracker(module);
  }

  public static AnalyticsModule_ProvideKochavaTrackerFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideKochavaTrackerFactory(module);
  }

  /**
   * A null tracker from the module becomes a NullPointerException with the message below instead
   * of being handed to callers.
   */
  public static Kochava.Tracker provideKochavaTracker(AnalyticsModule instance) {
    return Preconditions.checkNotNull(instance.provideKochavaTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a Kochava.Tracker to Dagger by calling the module's provideKochavaTracker method, which
 * takes no arguments, so the module instance is the only state kept. Each get call invokes the
 * module again.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import com.evtetec.datg.android.starlord.analytics.kochava.Kochava;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyOttAnalyticsModule_ProvideKochavaTrackerFactory implements Factory<Kochava.Tracker> {
  private final DisneyOttAnalyticsModule module;

  public DisneyOttAnalyticsModule_ProvideKochavaTrackerFactory(DisneyOttAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public Kochava.Tracker get() {
    return provideKochavaTracker(module);
  }

  public static DisneyOttAnalyticsModule_ProvideKochavaTrackerFactory create(
      DisneyOttAnalyticsModule module) {
    return new DisneyOttAnalyticsModule_ProvideKochavaTrackerFactory(module);
  }

  public static Kochava.Tracker provideKochavaTracker(DisneyOttAnalyticsModule instance) {
    // A null tracker from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideKochavaTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a NewRelicTracker to Dagger by delegating to the module's no-argument
 * provideNewRelicTracker method. The stored module is the whole state, and every get call calls it
 * again without caching.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyOttAnalyticsModule_ProvideNewRelicTrackerFactory implements Factory<NewRelicTracker> {
  private final DisneyOttAnalyticsModule module;

  public DisneyOttAnalyticsModule_ProvideNewRelicTrackerFactory(DisneyOttAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public NewRelicTracker get() {
    return provideNewRelicTracker(module);
  }

  public static DisneyOttAnalyticsModule_ProvideNewRelicTrackerFactory create(
      DisneyOttAnalyticsModule module) {
    return new DisneyOttAnalyticsModule_ProvideNewRelicTrackerFactory(module);
  }

  public static NewRelicTracker provideNewRelicTracker(DisneyOttAnalyticsModule instance) {
    // If the module returns null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideNewRelicTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

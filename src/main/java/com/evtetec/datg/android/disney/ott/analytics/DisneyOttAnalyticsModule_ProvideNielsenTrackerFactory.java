/*
 * Supplies a NielsenTracker to Dagger by calling the module's argument-free provideNielsenTracker
 * method. Only the module is stored, and each get call runs that method again rather than reusing
 * an earlier tracker.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyOttAnalyticsModule_ProvideNielsenTrackerFactory implements Factory<NielsenTracker> {
  private final DisneyOttAnalyticsModule module;

  public DisneyOttAnalyticsModule_ProvideNielsenTrackerFactory(DisneyOttAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public NielsenTracker get() {
    return provideNielsenTracker(module);
  }

  public static DisneyOttAnalyticsModule_ProvideNielsenTrackerFactory create(
      DisneyOttAnalyticsModule module) {
    return new DisneyOttAnalyticsModule_ProvideNielsenTrackerFactory(module);
  }

  public static NielsenTracker provideNielsenTracker(DisneyOttAnalyticsModule instance) {
    // Throws a NullPointerException with this message when the module yields null.
    return Preconditions.checkNotNull(instance.provideNielsenTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

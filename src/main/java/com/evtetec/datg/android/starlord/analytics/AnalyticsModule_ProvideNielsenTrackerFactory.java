/*
 * Supplies a tracker straight from AnalyticsModule with no inputs, so each request is one module
 * call followed by a null check.
 */
package com.evtetec.datg.android.starlord.analytics;

import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideNielsenTrackerFactory implements Factory<NielsenTracker> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideNielsenTrackerFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public NielsenTracker get() {
    return provideNielsenTracker(module);
  }

  public static AnalyticsModule_ProvideNielsenTrackerFactory create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideNielsenTrackerFactory(module);
  }

  /**
   * A null from the module fails fast here with a NullPointerException instead of reaching the
   * classes that depend on the tracker.
   */
  public static NielsenTracker provideNielsenTracker(AnalyticsModule instance) {
    return Preconditions.checkNotNull(instance.provideNielsenTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

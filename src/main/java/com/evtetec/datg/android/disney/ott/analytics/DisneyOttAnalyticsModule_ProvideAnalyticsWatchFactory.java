/*
 * Provides the AnalyticsWatch binding by calling DisneyOttAnalyticsModule.provideAnalyticsWatch,
 * which takes no dependencies. It fails with a NullPointerException if that method returns null.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyOttAnalyticsModule_ProvideAnalyticsWatchFactory implements Factory<AnalyticsWatch> {
  private final DisneyOttAnalyticsModule module;

  public DisneyOttAnalyticsModule_ProvideAnalyticsWatchFactory(DisneyOttAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsWatch get() {
    // Each get() calls the module again. Any sharing of one watch comes from scoping applied
    // outside this class.
    return provideAnalyticsWatch(module);
  }

  public static DisneyOttAnalyticsModule_ProvideAnalyticsWatchFactory create(DisneyOttAnalyticsModule module) {
    return new DisneyOttAnalyticsModule_ProvideAnalyticsWatchFactory(module);
  }

  public static AnalyticsWatch provideAnalyticsWatch(DisneyOttAnalyticsModule instance) {
    return Preconditions.checkNotNull(instance.provideAnalyticsWatch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

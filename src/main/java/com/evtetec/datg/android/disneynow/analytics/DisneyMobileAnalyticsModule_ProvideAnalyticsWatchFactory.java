/*
 * Exposes the module's AnalyticsWatch to Dagger. It needs no other dependency, so get() just calls
 * the static provideAnalyticsWatch with the stored module. That method forwards to the module and
 * throws a NullPointerException with the given message if the result is null.
 */
package com.evtetec.datg.android.disneynow.analytics;

import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyMobileAnalyticsModule_ProvideAnalyticsWatchFactory implements Factory<AnalyticsWatch> {
  private final DisneyMobileAnalyticsModule module;

  public DisneyMobileAnalyticsModule_ProvideAnalyticsWatchFactory(
      DisneyMobileAnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsWatch get() {
    // Nothing is cached here; every get() asks the module again.
    return provideAnalyticsWatch(module);
  }

  public static DisneyMobileAnalyticsModule_ProvideAnalyticsWatchFactory create(
      DisneyMobileAnalyticsModule module) {
    return new DisneyMobileAnalyticsModule_ProvideAnalyticsWatchFactory(module);
  }

  public static AnalyticsWatch provideAnalyticsWatch(DisneyMobileAnalyticsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAnalyticsWatch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the AnalyticsTracker from five vendor trackers: New Relic, Omniture, Kochava, Nielsen and
 * comScore. get() resolves each tracker provider in that order and passes the trackers to
 * DisneyOttAnalyticsModule.provideAnalyticsTracker, whose logic determines the result. Unlike the
 * configuration service, it takes no Heartbeat input. A null result from the module becomes a
 * NullPointerException.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker;
import com.evtetec.datg.android.starlord.analytics.kochava.Kochava;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicTracker;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds only the module and the five providers, never a built tracker. A module call is made on
 * each get().
 */
public final class DisneyOttAnalyticsModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final DisneyOttAnalyticsModule module;

  private final Provider<NewRelicTracker> newRelicTrackerProvider;

  private final Provider<OmnitureTracker> omnitureTrackerProvider;

  private final Provider<Kochava.Tracker> kochavaTrackerProvider;

  private final Provider<NielsenTracker> nielsenTrackerProvider;

  private final Provider<ComScoreTracker> comScoreTrackerProvider;

  public DisneyOttAnalyticsModule_ProvideAnalyticsTrackerFactory(DisneyOttAnalyticsModule module,
      Provider<NewRelicTracker> newRelicTrackerProvider,
      Provider<OmnitureTracker> omnitureTrackerProvider,
      Provider<Kochava.Tracker> kochavaTrackerProvider, Provider<NielsenTracker> nielsenTrackerProvider,
      Provider<ComScoreTracker> comScoreTrackerProvider) {
    this.module = module;
    this.newRelicTrackerProvider = newRelicTrackerProvider;
    this.omnitureTrackerProvider = omnitureTrackerProvider;
    this.kochavaTrackerProvider = kochavaTrackerProvider;
    this.nielsenTrackerProvider = nielsenTrackerProvider;
    this.comScoreTrackerProvider = comScoreTrackerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // If any provider throws, the call stops before the module runs. So one failing vendor tracker
    // prevents the whole tracker from being built.
    return provideAnalyticsTracker(module, newRelicTrackerProvider.get(), omnitureTrackerProvider.get(), kochavaTrackerProvider.get(), nielsenTrackerProvider.get(), comScoreTrackerProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideAnalyticsTrackerFactory create(DisneyOttAnalyticsModule module,
      Provider<NewRelicTracker> newRelicTrackerProvider,
      Provider<OmnitureTracker> omnitureTrackerProvider,
      Provider<Kochava.Tracker> kochavaTrackerProvider, Provider<NielsenTracker> nielsenTrackerProvider,
      Provider<ComScoreTracker> comScoreTrackerProvider) {
    return new DisneyOttAnalyticsModule_ProvideAnalyticsTrackerFactory(module, newRelicTrackerProvider, omnitureTrackerProvider, kochavaTrackerProvider, nielsenTrackerProvider, comScoreTrackerProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(DisneyOttAnalyticsModule instance,
      NewRelicTracker newRelicTracker, OmnitureTracker omnitureTracker, Kochava.Tracker kochavaTracker,
      NielsenTracker nielsenTracker, ComScoreTracker comScoreTracker) {
    // The module must return a tracker. A null fails here with a NullPointerException rather than
    // later, where the tracker is used.
    return Preconditions.checkNotNull(instance.provideAnalyticsTracker(newRelicTracker, omnitureTracker, kochavaTracker, nielsenTracker, comScoreTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

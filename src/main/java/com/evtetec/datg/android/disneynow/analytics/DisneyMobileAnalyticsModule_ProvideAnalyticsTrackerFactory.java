/*
 * Obtains the AnalyticsTracker from the module by passing it six trackers: NewRelic, Omniture,
 * Kochava, Nielsen, ComScore and an ActivityTracker. The module and one provider per tracker are
 * stored at construction. get() resolves the providers in that order and hands the instances to
 * the static provideAnalyticsTracker, which calls the module and rejects a null result. The
 * ActivityTracker provider has the same type that
 * DisneyMobileAnalyticsModule_ProvideActivityTrackerFactory implements, so that factory can be
 * passed in here.
 */
package com.evtetec.datg.android.disneynow.analytics;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker;
import com.evtetec.datg.android.starlord.analytics.kochava.Kochava;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicTracker;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import j2.ActivityTracker;

import javax.inject.Provider;

public final class DisneyMobileAnalyticsModule_ProvideAnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final DisneyMobileAnalyticsModule module;

  private final Provider<NewRelicTracker> newRelicTrackerProvider;

  private final Provider<OmnitureTracker> omnitureTrackerProvider;

  private final Provider<Kochava.Tracker> kochavaTrackerProvider;

  private final Provider<NielsenTracker> nielsenTrackerProvider;

  private final Provider<ComScoreTracker> comScoreTrackerProvider;

  private final Provider<ActivityTracker> activityTrackerProvider;

  public DisneyMobileAnalyticsModule_ProvideAnalyticsTrackerFactory(
      DisneyMobileAnalyticsModule module,
      Provider<NewRelicTracker> newRelicTrackerProvider,
      Provider<OmnitureTracker> omnitureTrackerProvider,
      Provider<Kochava.Tracker> kochavaTrackerProvider,
      Provider<NielsenTracker> nielsenTrackerProvider,
      Provider<ComScoreTracker> comScoreTrackerProvider,
      Provider<ActivityTracker> activityTrackerProvider) {
    // The providers are stored unresolved, so constructing this factory creates no tracker.
    this.module = module;
    this.newRelicTrackerProvider = newRelicTrackerProvider;
    this.omnitureTrackerProvider = omnitureTrackerProvider;
    this.kochavaTrackerProvider = kochavaTrackerProvider;
    this.nielsenTrackerProvider = nielsenTrackerProvider;
    this.comScoreTrackerProvider = comScoreTrackerProvider;
    this.activityTrackerProvider = activityTrackerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Every call resolves all six providers anew, NewRelic first and ActivityTracker last. A
    // provider that throws stops the ones after it and also stops the module call.
    return provideAnalyticsTracker(
        module,
        newRelicTrackerProvider.get(),
        omnitureTrackerProvider.get(),
        kochavaTrackerProvider.get(),
        nielsenTrackerProvider.get(),
        comScoreTrackerProvider.get(),
        activityTrackerProvider.get());
  }

  /**
   * Same as the constructor, with no extra checks.
   */
  public static DisneyMobileAnalyticsModule_ProvideAnalyticsTrackerFactory create(
      DisneyMobileAnalyticsModule module,
      Provider<NewRelicTracker> newRelicTrackerProvider,
      Provider<OmnitureTracker> omnitureTrackerProvider,
      Provider<Kochava.Tracker> kochavaTrackerProvider,
      Provider<NielsenTracker> nielsenTrackerProvider,
      Provider<ComScoreTracker> comScoreTrackerProvider,
      Provider<ActivityTracker> activityTrackerProvider) {
    return new DisneyMobileAnalyticsModule_ProvideAnalyticsTrackerFactory(
        module,
        newRelicTrackerProvider,
        omnitureTrackerProvider,
        kochavaTrackerProvider,
        nielsenTrackerProvider,
        comScoreTrackerProvider,
        activityTrackerProvider);
  }

  /**
   * Lets a caller that already holds the six trackers get the module's result, with the same null
   * check, without going through providers.
   */
  public static AnalyticsTracker provideAnalyticsTracker(
      DisneyMobileAnalyticsModule instance,
      NewRelicTracker newRelicTracker,
      OmnitureTracker omnitureTracker,
      Kochava.Tracker kochavaTracker,
      NielsenTracker nielsenTracker,
      ComScoreTracker comScoreTracker,
      ActivityTracker activityTracker) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // AnalyticsTracker.
    return Preconditions.checkNotNull(
        instance.provideAnalyticsTracker(
            newRelicTracker,
            omnitureTracker,
            kochavaTracker,
            nielsenTracker,
            comScoreTracker,
            activityTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a Schedule.Presenter by taking a Navigator, an AnalyticsTracker, a GeoStatusRepository
 * and a ScheduleRepository from their providers and passing them to
 * ScheduleModule.provideSchedulePresenter. The constructor or the static create stores the module
 * and the four providers. Each get call repeats the provider lookups and the module call, and the
 * factory itself keeps no presenter between calls.
 */
package com.evtetec.datg.android.starlord.schedule;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScheduleModule_ProvideSchedulePresenterFactory implements Factory<Schedule.Presenter> {
  private final ScheduleModule module;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  public ScheduleModule_ProvideSchedulePresenterFactory(
      ScheduleModule module,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    // The asserts guard only when assertions are enabled; otherwise a null module or provider
    // surfaces as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert geoStatusRepositoryProvider != null;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    assert scheduleRepositoryProvider != null;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public Schedule.Presenter get() {
    // Java evaluates the four provider calls in argument order. A null return from the module
    // method becomes a NullPointerException carrying this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideSchedulePresenter(
            navigatorProvider.get(),
            analyticsTrackerProvider.get(),
            geoStatusRepositoryProvider.get(),
            scheduleRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, returning the result typed as the Factory
   * interface.
   */
  public static Factory<Schedule.Presenter> create(
      ScheduleModule module,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    return new ScheduleModule_ProvideSchedulePresenterFactory(
        module,
        navigatorProvider,
        analyticsTrackerProvider,
        geoStatusRepositoryProvider,
        scheduleRepositoryProvider);
  }
}

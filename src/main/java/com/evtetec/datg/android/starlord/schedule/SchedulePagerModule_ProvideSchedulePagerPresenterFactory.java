/*
 * Supplies a Schedule.PagerPresenter from SchedulePagerModule. get takes a ScheduleRepository and
 * an AnalyticsTracker from their providers and passes both to the module's
 * provideSchedulePagerPresenter. The static methods build the factory, or the presenter from
 * values already in hand, without an instance.
 */
package com.evtetec.datg.android.starlord.schedule;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SchedulePagerModule_ProvideSchedulePagerPresenterFactory implements Factory<Schedule.PagerPresenter> {
  private final SchedulePagerModule module;
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SchedulePagerModule_ProvideSchedulePagerPresenterFactory(SchedulePagerModule module, Provider<ScheduleRepository> scheduleRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public Schedule.PagerPresenter get() {
    // Both providers are asked and the module method runs again on every get.
    return provideSchedulePagerPresenter(module, scheduleRepositoryProvider.get(), analyticsTrackerProvider.get());
  }

  public static SchedulePagerModule_ProvideSchedulePagerPresenterFactory create(SchedulePagerModule module, Provider<ScheduleRepository> scheduleRepositoryProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SchedulePagerModule_ProvideSchedulePagerPresenterFactory(module, scheduleRepositoryProvider, analyticsTrackerProvider);
  }

  public static Schedule.PagerPresenter provideSchedulePagerPresenter(SchedulePagerModule instance, ScheduleRepository scheduleRepository, AnalyticsTracker analyticsTracker) {
    // checkNotNull throws with this message when the module returns null, so callers never receive
    // null.
    return Preconditions.checkNotNull(instance.provideSchedulePagerPresenter(scheduleRepository, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

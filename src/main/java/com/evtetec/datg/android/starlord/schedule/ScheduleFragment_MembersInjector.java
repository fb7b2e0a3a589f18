/*
 * Fills ScheduleFragment's presenter field from a Schedule.Presenter provider. injectMembers asks
 * the provider on each call and assigns what it returns.
 */
package com.evtetec.datg.android.starlord.schedule;


import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ScheduleFragment_MembersInjector implements MembersInjector<ScheduleFragment> {
  private final Provider<Schedule.Presenter> presenterProvider;

  public ScheduleFragment_MembersInjector(Provider<Schedule.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ScheduleFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<ScheduleFragment> create(Provider<Schedule.Presenter> presenterProvider) {
    return new ScheduleFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.schedule.ScheduleFragment.presenter")
  public static void injectPresenter(ScheduleFragment instance, Schedule.Presenter presenter) {
    // This is a plain field write, so the field must be visible from this package.
    instance.presenter = presenter;
  }
}

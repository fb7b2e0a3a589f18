/*
 * Sets the presenter field of a SchedulePageFragment to a Schedule.PagerPresenter from one Dagger
 * provider. Create wraps the constructor, and injectMembers does the assignment.
 */
package com.evtetec.datg.android.starlord.schedule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SchedulePageFragment_MembersInjector implements MembersInjector<SchedulePageFragment> {
  private final Provider<Schedule.PagerPresenter> presenterProvider;

  public SchedulePageFragment_MembersInjector(Provider<Schedule.PagerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SchedulePageFragment> create(Provider<Schedule.PagerPresenter> presenterProvider) {
    return new SchedulePageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SchedulePageFragment instance) {
    // A null target fails fast with an explicit NullPointerException before the provider is asked
    // for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

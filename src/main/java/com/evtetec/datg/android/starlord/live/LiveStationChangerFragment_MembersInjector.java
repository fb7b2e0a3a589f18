/*
 * Injects a LiveStationChangerFragment's presenter and navigator from two Providers stored at
 * construction; create() just wraps the constructor, and injectMembers() performs the assignments.
 */
package com.evtetec.datg.android.starlord.live;

import com.evtetec.datg.android.starlord.common.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveStationChangerFragment_MembersInjector implements MembersInjector<LiveStationChangerFragment> {
  private final Provider<LiveStationChanger.Presenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public LiveStationChangerFragment_MembersInjector(
      Provider<LiveStationChanger.Presenter> presenterProvider,
      Provider<Navigator> navigatorProvider) {
    // Assertion-based checks, so they are skipped unless the JVM runs with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<LiveStationChangerFragment> create(
      Provider<LiveStationChanger.Presenter> presenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new LiveStationChangerFragment_MembersInjector(presenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(LiveStationChangerFragment instance) {
    // A null target throws NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Presenter is fetched before navigator; each call to injectMembers() makes one get() on each
    // provider.
    instance.presenter = presenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

}

/*
 * Fills a LiveFragment's presenter and navigator fields from two Providers held since
 * construction; each injectMembers() call asks each provider once, presenter first, then
 * navigator.
 */
package com.evtetec.datg.android.starlord.live;

import com.evtetec.datg.android.starlord.common.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveFragment_MembersInjector implements MembersInjector<LiveFragment> {
  private final Provider<Live.Presenter> presenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public LiveFragment_MembersInjector(
      Provider<Live.Presenter> presenterProvider, Provider<Navigator> navigatorProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // surfaces as a NullPointerException inside injectMembers().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<LiveFragment> create(
      Provider<Live.Presenter> presenterProvider, Provider<Navigator> navigatorProvider) {
    return new LiveFragment_MembersInjector(presenterProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(LiveFragment instance) {
    // Rejects a null target before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigator = navigatorProvider.get();
  }

}

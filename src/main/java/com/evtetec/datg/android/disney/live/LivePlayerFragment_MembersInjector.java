/*
 * A Dagger members injector that sets the presenter field of a LivePlayerFragment. It takes one
 * value from the provider on each injectMembers call.
 */
package com.evtetec.datg.android.disney.live;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LivePlayerFragment_MembersInjector implements MembersInjector<LivePlayerFragment> {
  private final Provider<LivePlayer.Presenter> presenterProvider;

  public LivePlayerFragment_MembersInjector(Provider<LivePlayer.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LivePlayerFragment instance) {
    // The provider is asked again on every injection, so a fragment injected twice holds whatever
    // the provider returned the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<LivePlayerFragment> create(
      Provider<LivePlayer.Presenter> presenterProvider) {
    return new LivePlayerFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.live.LivePlayerFragment.presenter")
  public static void injectPresenter(LivePlayerFragment instance,
      LivePlayer.Presenter presenter) {
    instance.presenter = presenter;
  }
}

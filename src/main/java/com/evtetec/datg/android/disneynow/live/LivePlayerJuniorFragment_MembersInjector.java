/*
 * Field injector for LivePlayerJuniorFragment that works like the LivePlayerFragment injector: it
 * holds one presenter provider and writes its value into the fragment's presenter field.
 */
package com.evtetec.datg.android.disneynow.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LivePlayerJuniorFragment_MembersInjector implements MembersInjector<LivePlayerJuniorFragment> {
  private final Provider<LivePlayer.Presenter> presenterProvider;

  public LivePlayerJuniorFragment_MembersInjector(
      Provider<LivePlayer.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LivePlayerJuniorFragment> create(
      Provider<LivePlayer.Presenter> presenterProvider) {
    return new LivePlayerJuniorFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LivePlayerJuniorFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before the provider is
    // queried, so the provider is never touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Sets the presenter field of an existing LivePlayerFragment from a provider during Dagger field
 * injection; it never creates the fragment itself.
 */
package com.evtetec.datg.android.disneynow.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LivePlayerFragment_MembersInjector implements MembersInjector<LivePlayerFragment> {
  private final Provider<LivePlayer.Presenter> presenterProvider;

  public LivePlayerFragment_MembersInjector(Provider<LivePlayer.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LivePlayerFragment> create(
      Provider<LivePlayer.Presenter> presenterProvider) {
    return new LivePlayerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LivePlayerFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A direct assignment, so the field cannot be private. Each injection asks the provider again.
    instance.presenter = presenterProvider.get();
  }
}

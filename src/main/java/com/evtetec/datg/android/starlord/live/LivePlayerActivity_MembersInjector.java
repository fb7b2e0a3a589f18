/*
 * Assigns LivePlayerActivity.presenter from a Provider of LivePlayer.Presenter kept since
 * construction; the static create() is equivalent to calling the constructor.
 */
package com.evtetec.datg.android.starlord.live;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LivePlayerActivity_MembersInjector implements MembersInjector<LivePlayerActivity> {
  private final Provider<LivePlayer.Presenter> presenterProvider;

  public LivePlayerActivity_MembersInjector(Provider<LivePlayer.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LivePlayerActivity> create(
      Provider<LivePlayer.Presenter> presenterProvider) {
    return new LivePlayerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LivePlayerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider lookup per injection, so whether activities share a presenter depends on how
    // that Provider is bound.
    instance.presenter = presenterProvider.get();
  }

}

/*
 * Fills the presenter field of a TVProviderActivity from the Provider passed at construction. It
 * fetches a value from that provider on every injectMembers call, so repeated injection may assign
 * a different presenter.
 */
package com.evtetec.datg.android.disneynow.more.tvprovider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVProviderActivity_MembersInjector implements MembersInjector<TVProviderActivity> {
  private final Provider<TVProvider.Presenter> presenterProvider;

  public TVProviderActivity_MembersInjector(Provider<TVProvider.Presenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TVProviderActivity> create(
      Provider<TVProvider.Presenter> presenterProvider) {
    return new TVProviderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TVProviderActivity instance) {
    // A null activity is refused with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}

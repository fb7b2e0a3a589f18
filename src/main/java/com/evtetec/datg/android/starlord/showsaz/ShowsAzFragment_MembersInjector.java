/*
 * Fills the presenter field of a ShowsAzFragment from a Dagger Provider. create wraps the
 * provider, and injectMembers fetches one presenter per call and hands it to the static
 * injectPresenter, which writes the field.
 */
package com.evtetec.datg.android.starlord.showsaz;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ShowsAzFragment_MembersInjector implements MembersInjector<ShowsAzFragment> {
  private final Provider<ShowsAz.Presenter> presenterProvider;

  public ShowsAzFragment_MembersInjector(Provider<ShowsAz.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowsAzFragment> create(
      Provider<ShowsAz.Presenter> presenterProvider) {
    return new ShowsAzFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShowsAzFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.showsaz.ShowsAzFragment.presenter")
  public static void injectPresenter(ShowsAzFragment instance, ShowsAz.Presenter presenter) {
    // Writing the field directly needs presenter to be non-private and reachable from this
    // package.
    instance.presenter = presenter;
  }
}

/*
 * Sets TvUpdateActivity.presenter from a TvUpdate.Presenter provider. injectMembers reads the
 * provider once per call and passes the value to the static injectPresenter, which other code can
 * also call with a presenter it already holds.
 */
package com.evtetec.datg.android.disney.ott.startup.update;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TvUpdateActivity_MembersInjector implements MembersInjector<TvUpdateActivity> {
  private final Provider<TvUpdate.Presenter> presenterProvider;

  public TvUpdateActivity_MembersInjector(Provider<TvUpdate.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TvUpdateActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<TvUpdateActivity> create(
      Provider<TvUpdate.Presenter> presenterProvider) {
    return new TvUpdateActivity_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.startup.update.TvUpdateActivity.presenter")
  public static void injectPresenter(TvUpdateActivity instance,
      TvUpdate.Presenter presenter) {
    // This is a direct field assignment, so presenter must stay non-private and reachable from
    // this package.
    instance.presenter = presenter;
  }
}

/*
 * Fills the castPresenter field of a CastMenuView for Dagger. On each call, injectMembers takes
 * one presenter from the provider and passes it to the static injectCastPresenter, which assigns
 * the field.
 */
package com.evtetec.datg.android.starlord.chromecast;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CastMenuView_MembersInjector implements MembersInjector<CastMenuView> {
  private final Provider<CastMenu.Presenter> castPresenterProvider;

  public CastMenuView_MembersInjector(Provider<CastMenu.Presenter> castPresenterProvider) {
    this.castPresenterProvider = castPresenterProvider;
  }

  @Override
  public void injectMembers(CastMenuView instance) {
    injectCastPresenter(instance, castPresenterProvider.get());
  }

  public static MembersInjector<CastMenuView> create(
      Provider<CastMenu.Presenter> castPresenterProvider) {
    return new CastMenuView_MembersInjector(castPresenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.chromecast.CastMenuView.castPresenter")
  public static void injectCastPresenter(CastMenuView instance,
      CastMenu.Presenter castPresenter) {
    // The field is assigned directly, so castPresenter must be visible within this package. A
    // repeated injection replaces the previous presenter.
    instance.castPresenter = castPresenter;
  }
}

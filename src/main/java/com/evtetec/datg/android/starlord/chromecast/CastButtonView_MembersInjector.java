/*
 * Fills the castButtonPresenter field of a CastButtonView for Dagger. On each call, injectMembers
 * takes one presenter from the provider and hands it to the static injectCastButtonPresenter,
 * which writes the field directly.
 */
package com.evtetec.datg.android.starlord.chromecast;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CastButtonView_MembersInjector implements MembersInjector<CastButtonView> {
  private final Provider<CastButton.Presenter> castButtonPresenterProvider;

  public CastButtonView_MembersInjector(Provider<CastButton.Presenter> castButtonPresenterProvider) {
    this.castButtonPresenterProvider = castButtonPresenterProvider;
  }

  @Override
  public void injectMembers(CastButtonView instance) {
    injectCastButtonPresenter(instance, castButtonPresenterProvider.get());
  }

  public static MembersInjector<CastButtonView> create(
      Provider<CastButton.Presenter> castButtonPresenterProvider) {
    return new CastButtonView_MembersInjector(castButtonPresenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.chromecast.CastButtonView.castButtonPresenter")
  public static void injectCastButtonPresenter(CastButtonView instance,
      CastButton.Presenter castButtonPresenter) {
    // The field is assigned directly, so castButtonPresenter must be reachable from this package
    // and cannot be private. Any earlier value is overwritten.
    instance.castButtonPresenter = castButtonPresenter;
  }
}

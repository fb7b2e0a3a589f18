/*
 * Fills the presenter field of a CastControllerLiveFragment for Dagger. On each call,
 * injectMembers pulls one CastController.Presenter from the provider and passes it to the static
 * injectPresenter, which assigns the field.
 */
package com.evtetec.datg.android.starlord.chromecast.controller;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CastControllerLiveFragment_MembersInjector
    implements MembersInjector<CastControllerLiveFragment> {
  private final Provider<CastController.Presenter> presenterProvider;

  public CastControllerLiveFragment_MembersInjector(
      Provider<CastController.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CastControllerLiveFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CastControllerLiveFragment> create(
      Provider<CastController.Presenter> presenterProvider) {
    return new CastControllerLiveFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.chromecast.controller.CastControllerLiveFragment.presenter")
  public static void injectPresenter(CastControllerLiveFragment instance,
      CastController.Presenter presenter) {
    // The field is assigned directly, so presenter must be visible within this package. The type
    // is CastController.Presenter, not the VOD-specific presenter interface.
    instance.presenter = presenter;
  }
}

/*
 * Fills the presenter field of a CastControllerVodFragment for Dagger. On each call, injectMembers
 * pulls one CastControllerVod.Presenter from the provider and passes it to the static
 * injectPresenter, which assigns the field.
 */
package com.evtetec.datg.android.starlord.chromecast.controller;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CastControllerVodFragment_MembersInjector
    implements MembersInjector<CastControllerVodFragment> {
  private final Provider<CastControllerVod.Presenter> presenterProvider;

  public CastControllerVodFragment_MembersInjector(
      Provider<CastControllerVod.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CastControllerVodFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<CastControllerVodFragment> create(
      Provider<CastControllerVod.Presenter> presenterProvider) {
    return new CastControllerVodFragment_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVodFragment.presenter")
  public static void injectPresenter(CastControllerVodFragment instance,
      CastControllerVod.Presenter presenter) {
    // The field is assigned directly, so presenter must be visible within this package. Unlike the
    // live fragment, this field takes the CastControllerVod.Presenter type.
    instance.presenter = presenter;
  }
}

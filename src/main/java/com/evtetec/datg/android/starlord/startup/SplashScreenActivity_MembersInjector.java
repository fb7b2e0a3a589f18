/*
 * injectMembers asks the presenter provider on each call and writes the result straight into the
 * activity's field. The static injectPresenter makes the same write for a presenter that is
 * already in hand.
 */
package com.evtetec.datg.android.starlord.startup;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects the presenter field of a SplashScreenActivity.
 */
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<SplashScreen.Presenter> presenterProvider;

  public SplashScreenActivity_MembersInjector(Provider<SplashScreen.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<SplashScreenActivity> create(Provider<SplashScreen.Presenter> presenterProvider) {
    return new SplashScreenActivity_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.startup.SplashScreenActivity.presenter")
  public static void injectPresenter(SplashScreenActivity instance, SplashScreen.Presenter presenter) {
    // This is a direct assignment, so the activity's presenter field must be visible from this
    // package.
    instance.presenter = presenter;
  }
}

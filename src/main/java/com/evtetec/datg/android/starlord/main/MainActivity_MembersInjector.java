/*
 * Sets MainActivity.presenter. injectMembers takes one presenter from the provider per call and
 * writes it through the static injectPresenter, which can also be called directly with a
 * presenter.
 */
package com.evtetec.datg.android.starlord.main;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects the presenter field of a MainActivity.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Main.Presenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<Main.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A new get() runs on each injection, so whether activities share a presenter depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<MainActivity> create(Provider<Main.Presenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.main.MainActivity.presenter")
  public static void injectPresenter(MainActivity instance, Main.Presenter presenter) {
    // Overwrites any presenter the activity already holds.
    instance.presenter = presenter;
  }
}

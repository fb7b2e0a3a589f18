/*
 * Sets the presenter field of a SettingsFragment by taking a Settings.Presenter from its provider
 * and writing it straight into that field.
 */
package com.evtetec.datg.android.starlord.settings;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Settings.Presenter> presenterProvider;

  public SettingsFragment_MembersInjector(
      Provider<Settings.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<Settings.Presenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A new lookup happens on every injectMembers call, so injecting the same fragment twice
    // replaces its presenter with whatever the provider returns the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evtetec.datg.android.starlord.settings.SettingsFragment.presenter")
  public static void injectPresenter(SettingsFragment instance, Settings.Presenter presenter) {
    instance.presenter = presenter;
  }
}

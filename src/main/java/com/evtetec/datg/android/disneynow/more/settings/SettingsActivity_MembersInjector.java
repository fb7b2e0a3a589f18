/*
 * Fills SettingsActivity's presenter field from a Settings.Presenter provider. injectMembers
 * resolves the provider once per call and assigns the result through injectPresenter, which writes
 * the field directly, so the field must be accessible from this package.
 */
package com.evtetec.datg.android.disneynow.more.settings;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<Settings.Presenter> presenterProvider;

  public SettingsActivity_MembersInjector(Provider<Settings.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsActivity> create(Provider<Settings.Presenter> presenterProvider) {
    return new SettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Each call resolves the provider again and overwrites whatever presenter the activity held.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disneynow.more.settings.SettingsActivity.presenter")
  public static void injectPresenter(SettingsActivity instance, Settings.Presenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Populates a DisneySplashScreenActivity's presenter and userConfigurationRepo fields from two
 * Dagger providers. create simply wraps the constructor. injectMembers runs on an activity that
 * already exists and asks each provider again on every call, so whether two activities share these
 * objects depends on how the providers are scoped.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.startup.SplashScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisneySplashScreenActivity_MembersInjector
    implements MembersInjector<DisneySplashScreenActivity> {
  private final Provider<SplashScreen.Presenter> presenterProvider;

  private final Provider<UserConfigRepository> userConfigurationRepoProvider;

  public DisneySplashScreenActivity_MembersInjector(
      Provider<SplashScreen.Presenter> presenterProvider,
      Provider<UserConfigRepository> userConfigurationRepoProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored here and fails later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userConfigurationRepoProvider != null;
    this.userConfigurationRepoProvider = userConfigurationRepoProvider;
  }

  public static MembersInjector<DisneySplashScreenActivity> create(
      Provider<SplashScreen.Presenter> presenterProvider,
      Provider<UserConfigRepository> userConfigurationRepoProvider) {
    return new DisneySplashScreenActivity_MembersInjector(
        presenterProvider, userConfigurationRepoProvider);
  }

  @Override
  public void injectMembers(DisneySplashScreenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.userConfigurationRepo = userConfigurationRepoProvider.get();
  }
}

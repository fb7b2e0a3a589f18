/*
 * Sets the presenter and the user configuration repository on the startup splash activity from two
 * Dagger providers. The presenter assignment reuses
 * SplashScreenActivity_MembersInjector.injectPresenter instead of a setter here, so only the
 * repository field is written by this class. The presenter is injected first, then the repository.
 */
package com.evtetec.datg.android.disney.startup;

import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.startup.SplashScreen;
import com.evtetec.datg.android.starlord.startup.SplashScreenActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DisneySplashScreenActivity_MembersInjector implements MembersInjector<DisneySplashScreenActivity> {
  private final Provider<SplashScreen.Presenter> presenterProvider;

  private final Provider<UserConfigRepository> userConfigurationRepoProvider;

  public DisneySplashScreenActivity_MembersInjector(
      Provider<SplashScreen.Presenter> presenterProvider,
      Provider<UserConfigRepository> userConfigurationRepoProvider) {
    this.presenterProvider = presenterProvider;
    this.userConfigurationRepoProvider = userConfigurationRepoProvider;
  }

  public static MembersInjector<DisneySplashScreenActivity> create(
      Provider<SplashScreen.Presenter> presenterProvider,
      Provider<UserConfigRepository> userConfigurationRepoProvider) {
    return new DisneySplashScreenActivity_MembersInjector(presenterProvider, userConfigurationRepoProvider);
  }

  /**
   * Both get() calls run on every injection; a throw from the presenter provider leaves the
   * repository unset.
   */
  @Override
  public void injectMembers(DisneySplashScreenActivity instance) {
    SplashScreenActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    injectUserConfigurationRepo(instance, userConfigurationRepoProvider.get());
  }

  /**
   * Stores the UserConfigRepository as given, null included.
   */
  @InjectedFieldSignature("com.evtetec.datg.android.disney.startup.DisneySplashScreenActivity.userConfigurationRepo")
  public static void injectUserConfigurationRepo(DisneySplashScreenActivity instance,
      UserConfigRepository userConfigurationRepo) {
    instance.userConfigurationRepo = userConfigurationRepo;
  }
}

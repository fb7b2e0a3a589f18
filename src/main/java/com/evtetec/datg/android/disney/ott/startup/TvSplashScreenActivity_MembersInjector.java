/*
 * Fills the injectable fields of a TvSplashScreenActivity from three providers. injectMembers
 * reads each provider once. It writes the presenter and the user-config repository through the
 * static helpers of SplashScreenActivity_MembersInjector and
 * DisneySplashScreenActivity_MembersInjector, then sets newRelicConfigurationFactory itself. The
 * activity's fields are set only once injectMembers has run on that instance.
 */
package com.evtetec.datg.android.disney.ott.startup;

import com.evtetec.datg.android.disney.startup.DisneySplashScreenActivity_MembersInjector;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.startup.SplashScreen;
import com.evtetec.datg.android.starlord.startup.SplashScreenActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TvSplashScreenActivity_MembersInjector implements MembersInjector<TvSplashScreenActivity> {
  private final Provider<SplashScreen.Presenter> presenterProvider;

  private final Provider<UserConfigRepository> userConfigurationRepoProvider;

  private final Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider;

  public TvSplashScreenActivity_MembersInjector(Provider<SplashScreen.Presenter> presenterProvider,
      Provider<UserConfigRepository> userConfigurationRepoProvider,
      Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.userConfigurationRepoProvider = userConfigurationRepoProvider;
    this.newRelicConfigurationFactoryProvider = newRelicConfigurationFactoryProvider;
  }

  @Override
  public void injectMembers(TvSplashScreenActivity instance) {
    // The presenter is set first, then the user-config repository, then the NewRelic factory. Each
    // provider is called exactly once per injection, so injecting the same activity twice requests
    // new values from all three providers.
    SplashScreenActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    DisneySplashScreenActivity_MembersInjector.injectUserConfigurationRepo(instance, userConfigurationRepoProvider.get());
    injectNewRelicConfigurationFactory(instance, newRelicConfigurationFactoryProvider.get());
  }

  public static MembersInjector<TvSplashScreenActivity> create(
      Provider<SplashScreen.Presenter> presenterProvider,
      Provider<UserConfigRepository> userConfigurationRepoProvider,
      Provider<NewRelicConfigurationFactory> newRelicConfigurationFactoryProvider) {
    return new TvSplashScreenActivity_MembersInjector(presenterProvider, userConfigurationRepoProvider, newRelicConfigurationFactoryProvider);
  }

  @InjectedFieldSignature("com.evtetec.datg.android.disney.ott.startup.TvSplashScreenActivity.newRelicConfigurationFactory")
  public static void injectNewRelicConfigurationFactory(TvSplashScreenActivity instance,
      NewRelicConfigurationFactory newRelicConfigurationFactory) {
    // Assigns the field directly, which compiles only while newRelicConfigurationFactory stays
    // visible to this package. The annotation above records which field this method fills.
    instance.newRelicConfigurationFactory = newRelicConfigurationFactory;
  }
}

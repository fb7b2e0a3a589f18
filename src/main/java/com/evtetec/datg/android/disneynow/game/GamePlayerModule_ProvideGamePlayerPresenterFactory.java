/*
 * Supplies GamePlayer.Presenter as a Dagger Factory. Each get reads a profile manager, a messages
 * manager and an analytics tracker from their providers and hands them to the module's
 * provideGamePlayerPresenter. The static provideGamePlayerPresenter makes that module call and
 * rejects a null result. create is the static way to build the factory from the module and the
 * providers.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GamePlayerModule_ProvideGamePlayerPresenterFactory implements Factory<GamePlayer.Presenter> {
  private final GamePlayerModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Providers are stored, not their values, so nothing is resolved until get is called.
   */
  public GamePlayerModule_ProvideGamePlayerPresenterFactory(GamePlayerModule module, Provider<Profile.Manager> profileManagerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public GamePlayer.Presenter get() {
    // The providers are read on every call, in constructor order. Whether two calls share
    // dependencies depends on how those providers are scoped.
    return provideGamePlayerPresenter(module, profileManagerProvider.get(), messagesManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static GamePlayerModule_ProvideGamePlayerPresenterFactory create(GamePlayerModule module, Provider<Profile.Manager> profileManagerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new GamePlayerModule_ProvideGamePlayerPresenterFactory(module, profileManagerProvider, messagesManagerProvider, analyticsTrackerProvider);
  }

  public static GamePlayer.Presenter provideGamePlayerPresenter(GamePlayerModule instance, Profile.Manager profileManager, DisneyMessages.Manager messagesManager, AnalyticsTracker analyticsTracker) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // injected field.
    return Preconditions.checkNotNull(instance.provideGamePlayerPresenter(profileManager, messagesManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a GameHtml5Player.Presenter for Dagger by passing five dependencies to the module's
 * provideGameHtml5PlayerPresenter: profile manager, navigator, audio change detector, messages
 * manager and analytics tracker. create wires the module and providers into a factory. get
 * resolves every provider in a fixed order and hands the values to the static provide method,
 * which rejects a null result. Nothing is cached, so each get call asks the module for a presenter
 * again.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.novacorps.player.AudioChangeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameHtml5PlayerModule_ProvideGameHtml5PlayerPresenterFactory implements Factory<GameHtml5Player.Presenter> {
  private final GameHtml5PlayerModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<AudioChangeDetector> audioChangeDetectorProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public GameHtml5PlayerModule_ProvideGameHtml5PlayerPresenterFactory(GameHtml5PlayerModule module,
      Provider<Profile.Manager> profileManagerProvider, Provider<Disney.Navigator> navigatorProvider,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.audioChangeDetectorProvider = audioChangeDetectorProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public GameHtml5Player.Presenter get() {
    // The providers are called left to right, profile manager first and analytics tracker last. If
    // any provider throws, the chain stops before the module is reached, so no presenter is built.
    return provideGameHtml5PlayerPresenter(module, profileManagerProvider.get(), navigatorProvider.get(), audioChangeDetectorProvider.get(), messagesManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static GameHtml5PlayerModule_ProvideGameHtml5PlayerPresenterFactory create(
      GameHtml5PlayerModule module, Provider<Profile.Manager> profileManagerProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new GameHtml5PlayerModule_ProvideGameHtml5PlayerPresenterFactory(module, profileManagerProvider, navigatorProvider, audioChangeDetectorProvider, messagesManagerProvider, analyticsTrackerProvider);
  }

  public static GameHtml5Player.Presenter provideGameHtml5PlayerPresenter(
      GameHtml5PlayerModule module, Profile.Manager profileManager, Disney.Navigator navigator,
      AudioChangeDetector audioChangeDetector, DisneyMessages.Manager messagesManager,
      AnalyticsTracker analyticsTracker) {
    // The module receives the dependencies in the same order as this method's parameters. If the
    // module returns null, this fails with a NullPointerException instead of handing null to the
    // fragment.
    return Preconditions.checkNotNull(module.provideGameHtml5PlayerPresenter(profileManager, navigator, audioChangeDetector, messagesManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

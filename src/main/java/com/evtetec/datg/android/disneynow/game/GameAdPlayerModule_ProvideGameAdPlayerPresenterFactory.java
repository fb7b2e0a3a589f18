/*
 * Dagger factory that produces the GameAdPlayer.Presenter from GameAdPlayerModule, passing it an
 * authentication manager, a navigator, an audio change detector, a DisneyMessages.Manager and an
 * analytics tracker. The factory holds the module and five providers. get() resolves all five in
 * the module method's parameter order and calls the static provideGameAdPlayerPresenter, which
 * throws if the module returns null.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameAdPlayerModule_ProvideGameAdPlayerPresenterFactory implements Factory<GameAdPlayer.Presenter> {
  /**
   * GameAdPlayerFragment creates this module with its context, itself and the game. The presenter
   * built here therefore comes from that module instance.
   */
  private final GameAdPlayerModule module;

  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AudioChangeDetector> audioChangeDetectorProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public GameAdPlayerModule_ProvideGameAdPlayerPresenterFactory(GameAdPlayerModule module, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Navigator> navigatorProvider, Provider<AudioChangeDetector> audioChangeDetectorProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.audioChangeDetectorProvider = audioChangeDetectorProvider;
    this.messagesManagerProvider = messagesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public GameAdPlayer.Presenter get() {
    // There is no caching: each get() calls the module method again with freshly resolved
    // dependencies. GameAdPlayerFragment injects its presenter once, in onCreate.
    return provideGameAdPlayerPresenter(module, authenticationManagerProvider.get(), navigatorProvider.get(), audioChangeDetectorProvider.get(), messagesManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static GameAdPlayerModule_ProvideGameAdPlayerPresenterFactory create(GameAdPlayerModule module, Provider<AuthenticationManager> authenticationManagerProvider, Provider<Navigator> navigatorProvider, Provider<AudioChangeDetector> audioChangeDetectorProvider, Provider<DisneyMessages.Manager> messagesManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new GameAdPlayerModule_ProvideGameAdPlayerPresenterFactory(module, authenticationManagerProvider, navigatorProvider, audioChangeDetectorProvider, messagesManagerProvider, analyticsTrackerProvider);
  }

  public static GameAdPlayer.Presenter provideGameAdPlayerPresenter(GameAdPlayerModule instance, AuthenticationManager authenticationManager, Navigator navigator, AudioChangeDetector audioChangeDetector, DisneyMessages.Manager messagesManager, AnalyticsTracker analyticsTracker) {
    // A null from the module method becomes a NullPointerException here, so a null presenter fails
    // at injection time rather than at first use.
    return Preconditions.checkNotNull(instance.provideGameAdPlayerPresenter(authenticationManager, navigator, audioChangeDetector, messagesManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

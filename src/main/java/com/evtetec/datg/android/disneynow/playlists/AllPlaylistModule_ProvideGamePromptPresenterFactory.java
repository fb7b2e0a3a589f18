/*
 * Dagger factory that supplies a GamePrompt.Presenter from AllPlaylistModule. Each get() call
 * pulls a Context and an AnalyticsTracker from their providers and hands them to the module's
 * provider method. The static helper wraps that call in a null check, so a null presenter fails at
 * once with the message shown instead of entering the graph.
 */
package com.evtetec.datg.android.disneynow.playlists;

import android.content.Context;

import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AllPlaylistModule_ProvideGamePromptPresenterFactory
  implements Factory<GamePrompt.Presenter> {
  private final AllPlaylistModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public AllPlaylistModule_ProvideGamePromptPresenterFactory(
      AllPlaylistModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public GamePrompt.Presenter get() {
    // Providers are read on every call, so whether the presenter or its inputs are shared depends
    // on the scopes bound elsewhere, not on this factory.
    return provideGamePromptPresenter(module, contextProvider.get(), analyticsTrackerProvider.get());
  }

  public static AllPlaylistModule_ProvideGamePromptPresenterFactory create(
      AllPlaylistModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AllPlaylistModule_ProvideGamePromptPresenterFactory(
        module, contextProvider, analyticsTrackerProvider);
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message when the module
   * returns null.
   */
  public static GamePrompt.Presenter provideGamePromptPresenter(AllPlaylistModule instance,
      Context context, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(
        instance.provideGamePromptPresenter(context, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

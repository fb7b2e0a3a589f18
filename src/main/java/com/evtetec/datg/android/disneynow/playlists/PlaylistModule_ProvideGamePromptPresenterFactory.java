/*
 * Dagger factory that supplies a GamePrompt.Presenter from PlaylistModule. It has the same shape
 * as its AllPlaylistModule counterpart but is tied to a different module instance. Each get()
 * resolves a Context and an AnalyticsTracker and passes them to the module, and a null result
 * fails fast through Preconditions.
 */
package com.evtetec.datg.android.disneynow.playlists;

import android.content.Context;

import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistModule_ProvideGamePromptPresenterFactory
  implements Factory<GamePrompt.Presenter> {
  private final PlaylistModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public PlaylistModule_ProvideGamePromptPresenterFactory(
      PlaylistModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public GamePrompt.Presenter get() {
    // Dependencies are resolved per call, in the order context then tracker, matching the module
    // method's parameter order.
    return provideGamePromptPresenter(module, contextProvider.get(), analyticsTrackerProvider.get());
  }

  public static PlaylistModule_ProvideGamePromptPresenterFactory create(
      PlaylistModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new PlaylistModule_ProvideGamePromptPresenterFactory(
        module, contextProvider, analyticsTrackerProvider);
  }

  /**
   * Public and static so generated components can call the module directly without building a
   * factory.
   */
  public static GamePrompt.Presenter provideGamePromptPresenter(PlaylistModule instance,
      Context context, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(
        instance.provideGamePromptPresenter(context, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

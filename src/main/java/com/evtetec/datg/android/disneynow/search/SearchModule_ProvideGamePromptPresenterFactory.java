/*
 * Dagger factory for the game prompt presenter used on the search screen, built from a context and
 * an analytics tracker. get() reads both providers and passes them to the static
 * provideGamePromptPresenter, which calls SearchModule.provideGamePromptPresenter; that static
 * method also lets other code build the presenter without an instance of this class.
 */
package com.evtetec.datg.android.disneynow.search;

import android.content.Context;

import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideGamePromptPresenterFactory implements Factory<GamePrompt.Presenter> {
  private final SearchModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SearchModule_ProvideGamePromptPresenterFactory(SearchModule module,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public GamePrompt.Presenter get() {
    // Each call reads both providers anew and invokes the module again, holding no presenter
    // between calls.
    return provideGamePromptPresenter(module, contextProvider.get(), analyticsTrackerProvider.get());
  }

  public static SearchModule_ProvideGamePromptPresenterFactory create(SearchModule module,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SearchModule_ProvideGamePromptPresenterFactory(module, contextProvider, analyticsTrackerProvider);
  }

  public static GamePrompt.Presenter provideGamePromptPresenter(SearchModule module,
      Context context, AnalyticsTracker analyticsTracker) {
    // A null from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGamePromptPresenter(context, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

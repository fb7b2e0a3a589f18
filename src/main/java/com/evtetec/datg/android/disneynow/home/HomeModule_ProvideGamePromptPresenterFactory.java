/*
 * Supplies the GamePrompt.Presenter from HomeModule for Dagger, using an Android Context and an
 * AnalyticsTracker. get resolves both providers on every call and forwards them to the module's
 * provide method through the static helper, which turns a null return into an exception.
 */
package com.evtetec.datg.android.disneynow.home;

import android.content.Context;

import com.evtetec.datg.android.disneynow.game.prompt.GamePrompt;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideGamePromptPresenterFactory implements Factory<GamePrompt.Presenter> {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public HomeModule_ProvideGamePromptPresenterFactory(HomeModule module,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public GamePrompt.Presenter get() {
    // The module's method is called again on each get, so any reuse of presenters is left to the
    // module or to the component's scoping.
    return provideGamePromptPresenter(module, contextProvider.get(), analyticsTrackerProvider.get());
  }

  public static HomeModule_ProvideGamePromptPresenterFactory create(HomeModule module,
      Provider<Context> contextProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new HomeModule_ProvideGamePromptPresenterFactory(module, contextProvider, analyticsTrackerProvider);
  }

  public static GamePrompt.Presenter provideGamePromptPresenter(HomeModule instance,
      Context context, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(instance.provideGamePromptPresenter(context, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

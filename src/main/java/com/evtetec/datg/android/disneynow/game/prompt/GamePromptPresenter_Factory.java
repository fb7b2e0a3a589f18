/*
 * Creates GamePromptPresenter instances by calling its constructor with a Context, a
 * GamePrompt.View and an AnalyticsTracker resolved from providers. get fetches all three and
 * passes them to newInstance, which calls the constructor directly. create builds the factory from
 * the providers.
 */
package com.evtetec.datg.android.disneynow.game.prompt;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePromptPresenter_Factory implements Factory<GamePromptPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<GamePrompt.View> viewProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public GamePromptPresenter_Factory(Provider<Context> contextProvider,
      Provider<GamePrompt.View> viewProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public GamePromptPresenter get() {
    // Every get builds a new presenter. Unlike the module-backed factories, there is no null check
    // here, because a constructor cannot return null.
    return newInstance(contextProvider.get(), viewProvider.get(), analyticsTrackerProvider.get());
  }

  public static GamePromptPresenter_Factory create(Provider<Context> contextProvider,
      Provider<GamePrompt.View> viewProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new GamePromptPresenter_Factory(contextProvider, viewProvider, analyticsTrackerProvider);
  }

  public static GamePromptPresenter newInstance(Context context, GamePrompt.View view,
      AnalyticsTracker analyticsTracker) {
    return new GamePromptPresenter(context, view, analyticsTracker);
  }
}

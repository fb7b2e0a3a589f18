/*
 * Provides a ContextPrompt.AnalyticsPresenter by pulling an AnalyticsTracker from its provider and
 * passing it to ContextPromptAnalyticsModule's provideContextPromptAnalyticsPresenter. get
 * delegates to the static helper, which fails fast on a null presenter, and create is the static
 * way to build the factory from its module and provider.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.auth.client.ContextPrompt;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextPromptAnalyticsModule_ProvideContextPromptAnalyticsPresenterFactory implements Factory<ContextPrompt.AnalyticsPresenter> {
  private final ContextPromptAnalyticsModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ContextPromptAnalyticsModule_ProvideContextPromptAnalyticsPresenterFactory(
      ContextPromptAnalyticsModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ContextPrompt.AnalyticsPresenter get() {
    // Each get fetches the tracker again and asks the module for a presenter again.
    return provideContextPromptAnalyticsPresenter(module, analyticsTrackerProvider.get());
  }

  public static ContextPromptAnalyticsModule_ProvideContextPromptAnalyticsPresenterFactory create(
      ContextPromptAnalyticsModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ContextPromptAnalyticsModule_ProvideContextPromptAnalyticsPresenterFactory(module, analyticsTrackerProvider);
  }

  public static ContextPrompt.AnalyticsPresenter provideContextPromptAnalyticsPresenter(
      ContextPromptAnalyticsModule instance, AnalyticsTracker analyticsTracker) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, rather than letting null reach the injected activity.
    return Preconditions.checkNotNull(instance.provideContextPromptAnalyticsPresenter(analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the context prompt's analytics presenter by asking the tracker provider for an
 * AnalyticsTracker and handing it to the module's provide method; the module is held for the
 * factory's life, and get repeats the whole call each time with no caching of its own.
 */
package com.evtetec.datg.android.disneynow.signin;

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
    // These asserts only check anything when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ContextPrompt.AnalyticsPresenter get() {
    // A null result from the module throws NullPointerException with this message rather than
    // reaching the activity.
    return Preconditions.checkNotNull(
        module.provideContextPromptAnalyticsPresenter(analyticsTrackerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContextPrompt.AnalyticsPresenter> create(
      ContextPromptAnalyticsModule module, 
      Provider<AnalyticsTracker> analyticsTrackerProvider) {  
    return new ContextPromptAnalyticsModule_ProvideContextPromptAnalyticsPresenterFactory(module, analyticsTrackerProvider);
  }
}

/*
 * Supplies a Feedback.Presenter by handing a content manager and an analytics tracker to
 * FeedbackModule.provideFeedbackPresenter. get() asks both providers again on every call and keeps
 * nothing, so any sharing of instances comes from the providers or the module. The static
 * provideFeedbackPresenter runs the same construction without a factory, and create is a plain
 * alternative to the constructor.
 */
package com.evtetec.datg.android.starlord.help.feedback;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the feedback presenter from the module, resolving each dependency on every get().
 */
public final class FeedbackModule_ProvideFeedbackPresenterFactory implements Factory<Feedback.Presenter> {
  private final FeedbackModule module;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public FeedbackModule_ProvideFeedbackPresenterFactory(FeedbackModule module,
      Provider<Content.Manager> contentManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.contentManagerProvider = contentManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public Feedback.Presenter get() {
    // Resolves the content manager before the tracker, then delegates to the static method.
    return provideFeedbackPresenter(module, contentManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static FeedbackModule_ProvideFeedbackPresenterFactory create(FeedbackModule module,
      Provider<Content.Manager> contentManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new FeedbackModule_ProvideFeedbackPresenterFactory(module, contentManagerProvider, analyticsTrackerProvider);
  }

  public static Feedback.Presenter provideFeedbackPresenter(FeedbackModule instance,
      Content.Manager contentManager,
      AnalyticsTracker analyticsTracker) {
    // A null from the module is rejected with a NullPointerException carrying this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(instance.provideFeedbackPresenter(contentManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

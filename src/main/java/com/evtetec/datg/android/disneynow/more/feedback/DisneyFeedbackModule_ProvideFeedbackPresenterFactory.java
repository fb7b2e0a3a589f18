/*
 * Supplies Feedback.Presenter by pulling a profile manager, an analytics tracker, a content
 * manager, a messages manager and a publish manager from five Providers. It hands them in that
 * order to the module's provideFeedbackPresenter. Its fields and constructor mirror the sibling
 * factory; only the module method and the result type differ. A change to one module method's
 * parameters therefore means updating this class and not the other. get() keeps no result between
 * calls.
 */
package com.evtetec.datg.android.disneynow.more.feedback;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.help.feedback.Feedback;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyFeedbackModule_ProvideFeedbackPresenterFactory implements Factory<Feedback.Presenter> {
  private final DisneyFeedbackModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<DisneyMessages.Manager> disneyMessagesManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  /**
   * Each assert checks a provider only when assertions are enabled, for example with -ea.
   * Otherwise a null provider is stored and surfaces as a NullPointerException on the first get().
   */
  public DisneyFeedbackModule_ProvideFeedbackPresenterFactory(DisneyFeedbackModule module, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Content.Manager> contentManagerProvider, Provider<DisneyMessages.Manager> disneyMessagesManagerProvider, Provider<Publish.Manager> publishManagerProvider) {
    assert module != null;
    this.module = module;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert disneyMessagesManagerProvider != null;
    this.disneyMessagesManagerProvider = disneyMessagesManagerProvider;
    assert publishManagerProvider != null;
    this.publishManagerProvider = publishManagerProvider;
  }

  @Override
  public Feedback.Presenter get() {
    // The module's return value must be non-null; checkNotNull passes it through unchanged or
    // throws a NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.provideFeedbackPresenter(profileManagerProvider.get(), analyticsTrackerProvider.get(), contentManagerProvider.get(), disneyMessagesManagerProvider.get(), publishManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the instance typed as a Factory.
   */
  public static Factory<Feedback.Presenter> create(DisneyFeedbackModule module, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Content.Manager> contentManagerProvider, Provider<DisneyMessages.Manager> disneyMessagesManagerProvider, Provider<Publish.Manager> publishManagerProvider) {
    return new DisneyFeedbackModule_ProvideFeedbackPresenterFactory(module, profileManagerProvider, analyticsTrackerProvider, contentManagerProvider, disneyMessagesManagerProvider, publishManagerProvider);
  }
}

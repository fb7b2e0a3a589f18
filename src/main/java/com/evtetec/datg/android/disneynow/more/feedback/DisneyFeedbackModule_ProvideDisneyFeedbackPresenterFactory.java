/*
 * Supplies the second feedback presenter type. It reads five Providers (profile, analytics,
 * content, messages and publish) and passes their values to the module's
 * provideDisneyFeedbackPresenter in that order. It takes the same inputs in the same order as the
 * factory for Feedback.Presenter but calls a different module method. Both presenters therefore
 * see the same managers only if those providers return shared instances. get() stores nothing
 * between calls.
 */
package com.evtetec.datg.android.disneynow.more.feedback;

import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyFeedbackModule_ProvideDisneyFeedbackPresenterFactory implements Factory<DisneyFeedback.Presenter> {
  private final DisneyFeedbackModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  /**
   * The messages manager is an input of both feedback factories but not of the about presenter's
   * factory.
   */
  private final Provider<DisneyMessages.Manager> disneyMessagesManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  public DisneyFeedbackModule_ProvideDisneyFeedbackPresenterFactory(DisneyFeedbackModule module, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Content.Manager> contentManagerProvider, Provider<DisneyMessages.Manager> disneyMessagesManagerProvider, Provider<Publish.Manager> publishManagerProvider) {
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
  public DisneyFeedback.Presenter get() {
    // Providers are queried left to right on every call, and if one throws, the module method is
    // not reached. A null from provideDisneyFeedbackPresenter becomes a NullPointerException
    // carrying the given message.
    return Preconditions.checkNotNull(
        module.provideDisneyFeedbackPresenter(profileManagerProvider.get(), analyticsTrackerProvider.get(), contentManagerProvider.get(), disneyMessagesManagerProvider.get(), publishManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, returning the instance typed as a Factory.
   */
  public static Factory<DisneyFeedback.Presenter> create(DisneyFeedbackModule module, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Content.Manager> contentManagerProvider, Provider<DisneyMessages.Manager> disneyMessagesManagerProvider, Provider<Publish.Manager> publishManagerProvider) {
    return new DisneyFeedbackModule_ProvideDisneyFeedbackPresenterFactory(module, profileManagerProvider, analyticsTrackerProvider, contentManagerProvider, disneyMessagesManagerProvider, publishManagerProvider);
  }
}

/*
 * Produces a DisneyQuestionAnswer.Presenter by resolving a Profile.Manager and an AnalyticsTracker
 * and passing them to DisneyQuestionAnswerModule.provideDisneyQuestionAnswerPresenter.
 * Construction only stores the providers; get reads both on every call and delegates to the static
 * helper, which throws a NullPointerException with the given message if the module returns null.
 */
package com.evtetec.datg.android.disneynow.more.help.questionanswer;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyQuestionAnswerModule_ProvideDisneyQuestionAnswerPresenterFactory implements Factory<DisneyQuestionAnswer.Presenter> {
  private final DisneyQuestionAnswerModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public DisneyQuestionAnswerModule_ProvideDisneyQuestionAnswerPresenterFactory(DisneyQuestionAnswerModule module, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public DisneyQuestionAnswer.Presenter get() {
    // Profile manager is resolved before the analytics tracker, matching the module method's
    // parameter order.
    return provideDisneyQuestionAnswerPresenter(module, profileManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static DisneyQuestionAnswerModule_ProvideDisneyQuestionAnswerPresenterFactory create(DisneyQuestionAnswerModule module, Provider<Profile.Manager> profileManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new DisneyQuestionAnswerModule_ProvideDisneyQuestionAnswerPresenterFactory(module, profileManagerProvider, analyticsTrackerProvider);
  }

  /**
   * Usable directly by a caller that already holds both dependencies; the null check still
   * applies.
   */
  public static DisneyQuestionAnswer.Presenter provideDisneyQuestionAnswerPresenter(DisneyQuestionAnswerModule instance, Profile.Manager profileManager, AnalyticsTracker analyticsTracker) {
    return Preconditions.checkNotNull(instance.provideDisneyQuestionAnswerPresenter(profileManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

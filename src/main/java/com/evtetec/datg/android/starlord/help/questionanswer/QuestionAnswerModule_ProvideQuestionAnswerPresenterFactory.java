/*
 * Supplies a QuestionAnswer.Presenter through QuestionAnswerModule, whose
 * provideQuestionAnswerPresenter receives an analytics tracker and a profile manager fetched from
 * providers on each get(). Nothing is cached, so repeated calls make repeated module calls unless
 * the providers or the module share instances. create and the constructor are interchangeable.
 */
package com.evtetec.datg.android.starlord.help.questionanswer;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the question and answer presenter from QuestionAnswerModule, resolving each dependency on every get().
 */
public final class QuestionAnswerModule_ProvideQuestionAnswerPresenterFactory implements Factory<QuestionAnswer.Presenter> {
  private final QuestionAnswerModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  public QuestionAnswerModule_ProvideQuestionAnswerPresenterFactory(QuestionAnswerModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public QuestionAnswer.Presenter get() {
    // Resolves both dependencies fresh on each call, tracker first.
    return provideQuestionAnswerPresenter(module, analyticsTrackerProvider.get(), profileManagerProvider.get());
  }

  public static QuestionAnswerModule_ProvideQuestionAnswerPresenterFactory create(QuestionAnswerModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    return new QuestionAnswerModule_ProvideQuestionAnswerPresenterFactory(module, analyticsTrackerProvider, profileManagerProvider);
  }

  public static QuestionAnswer.Presenter provideQuestionAnswerPresenter(QuestionAnswerModule instance,
      AnalyticsTracker analyticsTracker,
      Profile.Manager profileManager) {
    // A null presenter from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideQuestionAnswerPresenter(analyticsTracker, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

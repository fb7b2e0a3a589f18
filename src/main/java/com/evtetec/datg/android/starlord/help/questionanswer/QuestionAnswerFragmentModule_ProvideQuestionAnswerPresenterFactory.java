/*
 * Supplies a QuestionAnswer.Presenter by handing an analytics tracker and a profile manager to
 * QuestionAnswerFragmentModule.provideQuestionAnswerPresenter. QuestionAnswerFragment builds that
 * module with itself and its issue. get() resolves both providers on each call and caches nothing,
 * and the static method runs the same construction without a factory.
 */
package com.evtetec.datg.android.starlord.help.questionanswer;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the question and answer presenter from QuestionAnswerFragmentModule, resolving each dependency on every get().
 */
public final class QuestionAnswerFragmentModule_ProvideQuestionAnswerPresenterFactory implements Factory<QuestionAnswer.Presenter> {
  /**
   * The module built for one fragment; every get() calls its provide method again.
   */
  private final QuestionAnswerFragmentModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  public QuestionAnswerFragmentModule_ProvideQuestionAnswerPresenterFactory(QuestionAnswerFragmentModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public QuestionAnswer.Presenter get() {
    // Resolves the tracker before the profile manager, matching the parameter order of the module
    // method.
    return provideQuestionAnswerPresenter(module, analyticsTrackerProvider.get(), profileManagerProvider.get());
  }

  public static QuestionAnswerFragmentModule_ProvideQuestionAnswerPresenterFactory create(QuestionAnswerFragmentModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Profile.Manager> profileManagerProvider) {
    return new QuestionAnswerFragmentModule_ProvideQuestionAnswerPresenterFactory(module, analyticsTrackerProvider, profileManagerProvider);
  }

  public static QuestionAnswer.Presenter provideQuestionAnswerPresenter(QuestionAnswerFragmentModule instance,
      AnalyticsTracker analyticsTracker,
      Profile.Manager profileManager) {
    // A null from the module throws a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideQuestionAnswerPresenter(analyticsTracker, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a QuestionAnswer.Presenter, the shared question-answer interface, by resolving an
 * AnalyticsTracker and a Profile.Manager and passing them to
 * DisneyQuestionAnswerModule.provideQuestionAnswerPresenter. Unlike the
 * DisneyQuestionAnswer.Presenter factory for the same module, the tracker comes before the profile
 * manager here, in the constructor, create, get and the module call alike. get resolves both
 * providers on every call, and a null result raises a NullPointerException.
 */
package com.evtetec.datg.android.disneynow.more.help.questionanswer;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.help.questionanswer.QuestionAnswer;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyQuestionAnswerModule_ProvideQuestionAnswerPresenterFactory implements Factory<QuestionAnswer.Presenter> {
  private final DisneyQuestionAnswerModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  public DisneyQuestionAnswerModule_ProvideQuestionAnswerPresenterFactory(DisneyQuestionAnswerModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider) {
    this.module = module;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public QuestionAnswer.Presenter get() {
    // Both providers are read anew on each call, tracker first, in the parameter order
    // provideQuestionAnswerPresenter expects.
    return provideQuestionAnswerPresenter(module, analyticsTrackerProvider.get(), profileManagerProvider.get());
  }

  public static DisneyQuestionAnswerModule_ProvideQuestionAnswerPresenterFactory create(DisneyQuestionAnswerModule module, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<Profile.Manager> profileManagerProvider) {
    return new DisneyQuestionAnswerModule_ProvideQuestionAnswerPresenterFactory(module, analyticsTrackerProvider, profileManagerProvider);
  }

  public static QuestionAnswer.Presenter provideQuestionAnswerPresenter(DisneyQuestionAnswerModule instance, AnalyticsTracker analyticsTracker, Profile.Manager profileManager) {
    return Preconditions.checkNotNull(instance.provideQuestionAnswerPresenter(analyticsTracker, profileManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

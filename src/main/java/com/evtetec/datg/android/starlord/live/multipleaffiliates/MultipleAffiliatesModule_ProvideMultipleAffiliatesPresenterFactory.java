/*
 * Supplies a MultipleAffiliates.Presenter by passing an affiliates manager and an analytics
 * tracker to MultipleAffiliatesModule.provideMultipleAffiliatesPresenter. get() resolves both on
 * each call and stores nothing, and the static method does the same with ready values. create and
 * the constructor build the same factory.
 */
package com.evtetec.datg.android.starlord.live.multipleaffiliates;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultipleAffiliatesModule_ProvideMultipleAffiliatesPresenterFactory implements Factory<MultipleAffiliates.Presenter> {
  private final MultipleAffiliatesModule module;
  private final Provider<AffiliatesManager> affiliatesManagerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public MultipleAffiliatesModule_ProvideMultipleAffiliatesPresenterFactory(MultipleAffiliatesModule module, Provider<AffiliatesManager> affiliatesManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.affiliatesManagerProvider = affiliatesManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public MultipleAffiliates.Presenter get() {
    // Resolves the affiliates manager before the tracker, then delegates.
    return provideMultipleAffiliatesPresenter(module, affiliatesManagerProvider.get(), analyticsTrackerProvider.get());
  }

  public static MultipleAffiliatesModule_ProvideMultipleAffiliatesPresenterFactory create(MultipleAffiliatesModule module, Provider<AffiliatesManager> affiliatesManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new MultipleAffiliatesModule_ProvideMultipleAffiliatesPresenterFactory(module, affiliatesManagerProvider, analyticsTrackerProvider);
  }

  public static MultipleAffiliates.Presenter provideMultipleAffiliatesPresenter(MultipleAffiliatesModule instance, AffiliatesManager affiliatesManager, AnalyticsTracker analyticsTracker) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideMultipleAffiliatesPresenter(affiliatesManager, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

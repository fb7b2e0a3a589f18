/*
 * Supplies a RelatedShows.Presenter from RelatedShowsModule. get takes a Navigator and an
 * AnalyticsTracker from their providers and hands them to the module's
 * provideRelatedShowsPresenter. The static create and provide methods build the factory, or the
 * presenter from values already in hand, directly.
 */
package com.evtetec.datg.android.starlord.show.related;

import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;
import com.evtetec.datg.nebula.pluto.model.module.TileGroup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RelatedShowsModule_ProvideRelatedShowsPresenterFactory implements Factory<RelatedShows.Presenter> {
  private final RelatedShowsModule module;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public RelatedShowsModule_ProvideRelatedShowsPresenterFactory(RelatedShowsModule module, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public RelatedShows.Presenter get() {
    // Both providers are asked and the module method runs on every call, so nothing is kept
    // between calls here.
    return provideRelatedShowsPresenter(module, navigatorProvider.get(), analyticsTrackerProvider.get());
  }

  public static RelatedShowsModule_ProvideRelatedShowsPresenterFactory create(RelatedShowsModule module, Provider<Navigator> navigatorProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new RelatedShowsModule_ProvideRelatedShowsPresenterFactory(module, navigatorProvider, analyticsTrackerProvider);
  }

  public static RelatedShows.Presenter provideRelatedShowsPresenter(RelatedShowsModule instance, Navigator navigator, AnalyticsTracker analyticsTracker) {
    // checkNotNull throws with this message when the module returns null, so get never hands out
    // null.
    return Preconditions.checkNotNull(instance.provideRelatedShowsPresenter(navigator, analyticsTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}

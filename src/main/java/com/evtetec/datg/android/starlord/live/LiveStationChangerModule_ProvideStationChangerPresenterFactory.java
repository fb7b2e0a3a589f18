/*
 * Supplies a LiveStationChanger.Presenter through
 * LiveStationChangerModule.provideStationChangerPresenter. That method takes six dependencies: a
 * content manager, a distributor repository, an affiliates manager, an authentication manager, an
 * analytics tracker and a geo status repository. On each get() the factory asks every provider
 * once, in that order, passes the results straight to the module and caches nothing. create builds
 * the same factory as the constructor, and the static method runs the construction with values
 * already at hand.
 */
package com.evtetec.datg.android.starlord.live;

import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.MultipleAffiliates;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveStationChangerModule_ProvideStationChangerPresenterFactory implements Factory<LiveStationChanger.Presenter> {
  /**
   * Held for the factory's whole life; every get() calls its provide method again.
   */
  private final LiveStationChangerModule module;
  private final Provider<Content.Manager> contentManagerProvider;
  private final Provider<DistributorRepository> distributorRepositoryProvider;
  private final Provider<AffiliatesManager> affiliatesManagerProvider;
  private final Provider<AuthenticationManager> authenticationManagerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  public LiveStationChangerModule_ProvideStationChangerPresenterFactory(LiveStationChangerModule module, Provider<Content.Manager> contentManagerProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<AffiliatesManager> affiliatesManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    this.module = module;
    this.contentManagerProvider = contentManagerProvider;
    this.distributorRepositoryProvider = distributorRepositoryProvider;
    this.affiliatesManagerProvider = affiliatesManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
  }

  @Override
  public LiveStationChanger.Presenter get() {
    // Resolves the six dependencies in the module method's parameter order, then delegates to the
    // static method.
    return provideStationChangerPresenter(module, contentManagerProvider.get(), distributorRepositoryProvider.get(), affiliatesManagerProvider.get(), authenticationManagerProvider.get(), analyticsTrackerProvider.get(), geoStatusRepositoryProvider.get());
  }

  public static LiveStationChangerModule_ProvideStationChangerPresenterFactory create(LiveStationChangerModule module, Provider<Content.Manager> contentManagerProvider, Provider<DistributorRepository> distributorRepositoryProvider, Provider<AffiliatesManager> affiliatesManagerProvider, Provider<AuthenticationManager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<GeoStatusRepository> geoStatusRepositoryProvider) {
    return new LiveStationChangerModule_ProvideStationChangerPresenterFactory(module, contentManagerProvider, distributorRepositoryProvider, affiliatesManagerProvider, authenticationManagerProvider, analyticsTrackerProvider, geoStatusRepositoryProvider);
  }

  public static LiveStationChanger.Presenter provideStationChangerPresenter(LiveStationChangerModule instance, Content.Manager contentManager, DistributorRepository distributorRepository, AffiliatesManager affiliatesManager, AuthenticationManager authenticationManager, AnalyticsTracker analyticsTracker, GeoStatusRepository geoStatusRepository) {
    // A null from the module throws a NullPointerException with this message, so no null presenter
    // is returned.
    return Preconditions.checkNotNull(instance.provideStationChangerPresenter(contentManager, distributorRepository, affiliatesManager, authenticationManager, analyticsTracker, geoStatusRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a ScheduleRepository for Dagger by passing an AnalyticsTracker, a Content.Manager, the
 * geo-status repository and an AffiliatesManager to RepositoryModule.provideScheduleRepository.
 * The providers are saved at construction and resolved only inside get(), so dependencies are
 * requested only when a repository is requested. AffiliatesManager is the type that
 * ManagerModule_ProvideAffiliatesManagerFactory produces.
 */
package com.evtetec.datg.android.starlord.common.di;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager;
import com.evtetec.datg.android.starlord.schedule.ScheduleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideScheduleRepositoryFactory
    implements Factory<ScheduleRepository> {
  private final RepositoryModule module;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<GeoStatusRepository> geoStatusRepositoryProvider;

  private final Provider<AffiliatesManager> affiliatesManagerProvider;

  public RepositoryModule_ProvideScheduleRepositoryFactory(
      RepositoryModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<AffiliatesManager> affiliatesManagerProvider) {
    // Assertions run only when enabled; otherwise nulls are stored and surface as
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert geoStatusRepositoryProvider != null;
    this.geoStatusRepositoryProvider = geoStatusRepositoryProvider;
    assert affiliatesManagerProvider != null;
    this.affiliatesManagerProvider = affiliatesManagerProvider;
  }

  @Override
  public ScheduleRepository get() {
    // Asks the four providers in parameter order, analytics first and affiliates last, then calls
    // the module, so a provider that throws prevents the call. Each get() produces a repository
    // through the module again, and a null result raises NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.provideScheduleRepository(
            analyticsTrackerProvider.get(),
            contentManagerProvider.get(),
            geoStatusRepositoryProvider.get(),
            affiliatesManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Convenience factory method that takes the constructor's arguments in the same order and
   * returns the result typed as Factory<ScheduleRepository>.
   */
  public static Factory<ScheduleRepository> create(
      RepositoryModule module,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<GeoStatusRepository> geoStatusRepositoryProvider,
      Provider<AffiliatesManager> affiliatesManagerProvider) {
    return new RepositoryModule_ProvideScheduleRepositoryFactory(
        module,
        analyticsTrackerProvider,
        contentManagerProvider,
        geoStatusRepositoryProvider,
        affiliatesManagerProvider);
  }
}

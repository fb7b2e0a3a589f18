/*
 * Hands Dagger a ComScoreTracker that the module produces from a UserConfigRepository and a Brand.
 * get() resolves both providers, repository first, and passes the values with the module to the
 * static provideComScoreTracker. That method throws a NullPointerException with the given message
 * if the module returns null.
 */
package com.evtetec.datg.android.disneynow.analytics;

import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.nebula.config.model.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyMobileAnalyticsModule_ProvideComScoreTrackerFactory implements Factory<ComScoreTracker> {
  private final DisneyMobileAnalyticsModule module;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Brand> brandProvider;

  public DisneyMobileAnalyticsModule_ProvideComScoreTrackerFactory(
      DisneyMobileAnalyticsModule module,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Brand> brandProvider) {
    this.module = module;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public ComScoreTracker get() {
    // Both providers are asked on every get(), and this class does not keep the tracker. Any reuse
    // of a tracker comes from the providers or the module, not from here.
    return provideComScoreTracker(
        module, userConfigRepositoryProvider.get(), brandProvider.get());
  }

  public static DisneyMobileAnalyticsModule_ProvideComScoreTrackerFactory create(
      DisneyMobileAnalyticsModule module,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Brand> brandProvider) {
    return new DisneyMobileAnalyticsModule_ProvideComScoreTrackerFactory(
        module, userConfigRepositoryProvider, brandProvider);
  }

  /**
   * Callers that already hold a repository and a Brand can call this directly and still get the
   * null check.
   */
  public static ComScoreTracker provideComScoreTracker(
      DisneyMobileAnalyticsModule instance,
      UserConfigRepository userConfigRepository,
      Brand brand) {
    return Preconditions.checkNotNull(
        instance.provideComScoreTracker(userConfigRepository, brand),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates the ComScoreTracker from the user config repository and the brand by calling
 * DisneyOttAnalyticsModule.provideComScoreTracker. get() resolves the repository first and then
 * the brand. The static helper throws a NullPointerException if the module returns null.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.nebula.config.model.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyOttAnalyticsModule_ProvideComScoreTrackerFactory implements Factory<ComScoreTracker> {
  private final DisneyOttAnalyticsModule module;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Brand> brandProvider;

  public DisneyOttAnalyticsModule_ProvideComScoreTrackerFactory(DisneyOttAnalyticsModule module,
      Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<Brand> brandProvider) {
    this.module = module;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.brandProvider = brandProvider;
  }

  @Override
  public ComScoreTracker get() {
    // Both providers are asked on every get(). This class stores only the module and the
    // providers, never a built tracker.
    return provideComScoreTracker(module, userConfigRepositoryProvider.get(), brandProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideComScoreTrackerFactory create(DisneyOttAnalyticsModule module,
      Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<Brand> brandProvider) {
    return new DisneyOttAnalyticsModule_ProvideComScoreTrackerFactory(module, userConfigRepositoryProvider, brandProvider);
  }

  public static ComScoreTracker provideComScoreTracker(DisneyOttAnalyticsModule instance,
      UserConfigRepository userConfigRepository, Brand brand) {
    // The combined AnalyticsTracker factory takes a ComScoreTracker among its five inputs. If this
    // binding supplies it, the exception thrown here stops that build as well.
    return Preconditions.checkNotNull(instance.provideComScoreTracker(userConfigRepository, brand), "Cannot return null from a non-@Nullable @Provides method");
  }
}

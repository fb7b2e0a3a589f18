/*
 * Supplies an OmnitureTracker to Dagger by passing an Android Context, a VideoProgressRepository,
 * a UserConfigRepository, a Brand and an Observable of advertiser-id strings to the module's
 * provideOmnitureTracker method. The constructor and create store the module and five providers
 * without resolving anything. Each get call resolves all five in declaration order and calls the
 * module again, and nothing here reuses an earlier tracker.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.nebula.config.model.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class DisneyOttAnalyticsModule_ProvideOmnitureTrackerFactory implements Factory<OmnitureTracker> {
  private final DisneyOttAnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Brand> brandProvider;

  /**
   * This yields an RxJava Observable rather than a resolved string, so the tracker gets advertiser
   * ids only through a subscription. This factory itself never subscribes to it.
   */
  private final Provider<Observable<String>> advertiserIdProvider;

  public DisneyOttAnalyticsModule_ProvideOmnitureTrackerFactory(
      DisneyOttAnalyticsModule module, Provider<Context> contextProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<Brand> brandProvider,
      Provider<Observable<String>> advertiserIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.brandProvider = brandProvider;
    this.advertiserIdProvider = advertiserIdProvider;
  }

  @Override
  public OmnitureTracker get() {
    return provideOmnitureTracker(module, contextProvider.get(), videoProgressRepositoryProvider.get(), userConfigRepositoryProvider.get(), brandProvider.get(), advertiserIdProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideOmnitureTrackerFactory create(
      DisneyOttAnalyticsModule module, Provider<Context> contextProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<Brand> brandProvider,
      Provider<Observable<String>> advertiserIdProvider) {
    return new DisneyOttAnalyticsModule_ProvideOmnitureTrackerFactory(module, contextProvider, videoProgressRepositoryProvider, userConfigRepositoryProvider, brandProvider, advertiserIdProvider);
  }

  /**
   * This static form is for callers that already hold all five values. get delegates here, so both
   * paths share the null check below.
   */
  public static OmnitureTracker provideOmnitureTracker(DisneyOttAnalyticsModule instance,
      Context context, VideoProgressRepository videoProgressRepository,
      UserConfigRepository userConfigRepository, Brand brand,
      Observable<String> advertiserId) {
    // A null from the module raises a NullPointerException with this message instead of injecting
    // null.
    return Preconditions.checkNotNull(instance.provideOmnitureTracker(context, videoProgressRepository, userConfigRepository, brand, advertiserId), "Cannot return null from a non-@Nullable @Provides method");
  }
}

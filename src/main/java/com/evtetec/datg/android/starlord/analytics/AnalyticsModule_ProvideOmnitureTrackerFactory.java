/*
 * Builds the tracker that the module's provideOmnitureTracker creates from five inputs: an Android
 * Context, a VideoProgressRepository, a UserConfigRepository, a Brand and an Observable<String>.
 * Each get() resolves the five providers in that order, then the static method calls the module
 * and throws NullPointerException if it returns null. The constructor, create() and the static
 * method all take the inputs in this one fixed order.
 */
package com.evtetec.datg.android.starlord.analytics;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.nebula.config.model.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideOmnitureTrackerFactory implements Factory<OmnitureTracker> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Brand> brandProvider;

  /**
   * This provider yields a stream, not an ID: get() returns an Observable<String>, so the tracker
   * is handed the stream itself and no ID value is read in this class.
   */
  private final Provider<Observable<String>> advertiserIdProvider;

  public AnalyticsModule_ProvideOmnitureTrackerFactory(AnalyticsModule module,
      Provider<Context> contextProvider,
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

  /**
   * All five providers are resolved on each call; if one throws, the module is never called and no
   * tracker is built.
   */
  @Override
  public OmnitureTracker get() {
    return provideOmnitureTracker(module, contextProvider.get(), videoProgressRepositoryProvider.get(), userConfigRepositoryProvider.get(), brandProvider.get(), advertiserIdProvider.get());
  }

  public static AnalyticsModule_ProvideOmnitureTrackerFactory create(AnalyticsModule module,
      Provider<Context> contextProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider, Provider<Brand> brandProvider,
      Provider<Observable<String>> advertiserIdProvider) {
    return new AnalyticsModule_ProvideOmnitureTrackerFactory(module, contextProvider, videoProgressRepositoryProvider, userConfigRepositoryProvider, brandProvider, advertiserIdProvider);
  }

  /**
   * Parameters follow the same order as get(); the two repositories differ in type, so swapping
   * them fails to compile.
   */
  public static OmnitureTracker provideOmnitureTracker(AnalyticsModule instance, Context context,
      VideoProgressRepository videoProgressRepository,
      UserConfigRepository userConfigRepository, Brand brand,
      Observable<String> advertiserId) {
    return Preconditions.checkNotNull(instance.provideOmnitureTracker(context, videoProgressRepository, userConfigRepository, brand, advertiserId), "Cannot return null from a non-@Nullable @Provides method");
  }
}

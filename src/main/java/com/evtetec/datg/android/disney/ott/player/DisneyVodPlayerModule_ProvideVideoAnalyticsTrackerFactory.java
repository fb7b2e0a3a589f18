/*
 * Produces the VideoAnalyticsTracker by combining PlayerData, the general AnalyticsTracker and
 * AnalyticsWatch in DisneyVodPlayerModule.provideVideoAnalyticsTracker. get() reads all three
 * providers on each call and forwards the values to the static method, which rejects a null
 * tracker. The static method also lets callers that already hold the three values build a tracker
 * without providers.
 */
package com.evtetec.datg.android.disney.ott.player;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory implements Factory<VideoAnalyticsTracker> {
  private final DisneyVodPlayerModule module;

  /**
   * PlayerData comes through a provider rather than straight from the module, so the tracker gets
   * whatever the PlayerData binding yields, with that binding's scope.
   */
  private final Provider<PlayerData> playerDataProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AnalyticsWatch> analyticsWatchProvider;

  public DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory(DisneyVodPlayerModule module,
      Provider<PlayerData> playerDataProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider) {
    this.module = module;
    this.playerDataProvider = playerDataProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsWatchProvider = analyticsWatchProvider;
  }

  @Override public VideoAnalyticsTracker get() {
    // Providers are called in argument order, with PlayerData first. An exception from one of them
    // prevents the remaining providers from being read.
    return provideVideoAnalyticsTracker(module, playerDataProvider.get(), analyticsTrackerProvider.get(), analyticsWatchProvider.get());
  }

  public static DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory create(
      DisneyVodPlayerModule module, Provider<PlayerData> playerDataProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider) {
    return new DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory(module, playerDataProvider, analyticsTrackerProvider, analyticsWatchProvider);
  }

  public static VideoAnalyticsTracker provideVideoAnalyticsTracker(DisneyVodPlayerModule instance,
      PlayerData playerData, AnalyticsTracker analyticsTracker, AnalyticsWatch analyticsWatch) {
    // A null tracker from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVideoAnalyticsTracker(playerData, analyticsTracker, analyticsWatch), "Cannot return null from a non-@Nullable @Provides method");
  }
}

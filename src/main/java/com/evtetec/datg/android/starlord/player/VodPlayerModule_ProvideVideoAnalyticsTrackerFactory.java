/*
 * Produces a VideoAnalyticsTracker by reading player data, the analytics tracker and the analytics
 * watch from their providers and passing them to the module's provideVideoAnalyticsTracker.
 * Nothing is cached here, so each get() repeats the provider lookups and the module call, and a
 * null from the module ends in a NullPointerException.
 */
package com.evtetec.datg.android.starlord.player;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VodPlayerModule_ProvideVideoAnalyticsTrackerFactory implements Factory<VideoAnalyticsTracker> {
  private final VodPlayerModule module;

  /**
   * Player data is read only when get() runs, so the tracker receives whatever PlayerData this
   * provider yields at that moment, not at factory construction.
   */
  private final Provider<PlayerData> playerDataProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AnalyticsWatch> analyticsWatchProvider;

  public VodPlayerModule_ProvideVideoAnalyticsTrackerFactory(VodPlayerModule module,
      Provider<PlayerData> playerDataProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider) {
    this.module = module;
    this.playerDataProvider = playerDataProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsWatchProvider = analyticsWatchProvider;
  }

  @Override
  public VideoAnalyticsTracker get() {
    return
        provideVideoAnalyticsTracker(
            module,
            playerDataProvider.get(),
            analyticsTrackerProvider.get(),
            analyticsWatchProvider.get());
  }

  public static VodPlayerModule_ProvideVideoAnalyticsTrackerFactory create(
      VodPlayerModule module,
      Provider<PlayerData> playerDataProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider) {
    return new VodPlayerModule_ProvideVideoAnalyticsTrackerFactory(
        module,
        playerDataProvider,
        analyticsTrackerProvider,
        analyticsWatchProvider);
  }

  /**
   * Static entry point that skips the provider lookups when the caller already has all three
   * values; the same null check applies.
   */
  public static VideoAnalyticsTracker provideVideoAnalyticsTracker(VodPlayerModule instance,
      PlayerData playerData,
      AnalyticsTracker analyticsTracker,
      AnalyticsWatch analyticsWatch) {
    return Preconditions.checkNotNull(
        instance.provideVideoAnalyticsTracker(playerData, analyticsTracker, analyticsWatch), "Cannot return null from a non-@Nullable @Provides method");
  }
}

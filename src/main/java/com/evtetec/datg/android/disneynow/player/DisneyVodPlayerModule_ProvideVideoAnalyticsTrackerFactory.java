/*
 * Supplies a VideoAnalyticsTracker by delegating to
 * DisneyVodPlayerModule.provideVideoAnalyticsTracker. On each call, get() takes the player data,
 * analytics tracker and analytics watch from their providers. It passes them, with the held
 * module, to the static provideVideoAnalyticsTracker, which callers that already hold the three
 * values can also use. A null result from the module becomes an exception instead of being handed
 * on.
 */
package com.evtetec.datg.android.disneynow.player;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory implements Factory<VideoAnalyticsTracker> {
  /**
   * Module instance whose provides method builds the tracker; it is held for the whole life of
   * this factory.
   */
  private final DisneyVodPlayerModule module;

  private final Provider<PlayerData> playerDataProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AnalyticsWatch> analyticsWatchProvider;

  public DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory(DisneyVodPlayerModule module, Provider<PlayerData> playerDataProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AnalyticsWatch> analyticsWatchProvider) {
    this.module = module;
    this.playerDataProvider = playerDataProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsWatchProvider = analyticsWatchProvider;
  }

  @Override
  public VideoAnalyticsTracker get() {
    // Nothing is cached here: each get() asks all three providers again and calls the module
    // again, so any sharing of one tracker has to come from outside this class.
    return provideVideoAnalyticsTracker(module, playerDataProvider.get(), analyticsTrackerProvider.get(), analyticsWatchProvider.get());
  }

  /**
   * Does the same as calling the constructor, as a static entry point.
   */
  public static DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory create(DisneyVodPlayerModule module, Provider<PlayerData> playerDataProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AnalyticsWatch> analyticsWatchProvider) {
    return new DisneyVodPlayerModule_ProvideVideoAnalyticsTrackerFactory(module, playerDataProvider, analyticsTrackerProvider, analyticsWatchProvider);
  }

  public static VideoAnalyticsTracker provideVideoAnalyticsTracker(DisneyVodPlayerModule instance, PlayerData playerData, AnalyticsTracker analyticsTracker, AnalyticsWatch analyticsWatch) {
    // checkNotNull throws a NullPointerException carrying the message below when the module
    // returns null, so a null tracker never reaches an injection site.
    return Preconditions.checkNotNull(instance.provideVideoAnalyticsTracker(playerData, analyticsTracker, analyticsWatch), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces a VodPlayer.EndCardPlaylistPresenter by resolving a VideoProgressRepository, an
 * Authentication.Manager, an AnalyticsTracker, an AnalyticsWatch and a Navigator and passing them
 * to DisneyVodPlayerModule.provideEndCardPlaylistPresenter. The constructor and create only store
 * the providers; get reads all five on every call and hands them to the static helper. Whether
 * callers get one shared presenter or a new one each time depends on the providers and the module.
 * A null result raises a NullPointerException with the given message.
 */
package com.evtetec.datg.android.disneynow.player;

import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.player.EndCardPlaylistPresenter;
import com.evtetec.datg.android.starlord.player.VodPlayer;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory implements Factory<VodPlayer.EndCardPlaylistPresenter> {
  private final DisneyVodPlayerModule module;

  /**
   * Supplies the repository of viewing progress handed first to the module method.
   */
  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AnalyticsWatch> analyticsWatchProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Stores references only; no dependency is resolved at construction time.
   */
  public DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory(DisneyVodPlayerModule module, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AnalyticsWatch> analyticsWatchProvider, Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsWatchProvider = analyticsWatchProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public VodPlayer.EndCardPlaylistPresenter get() {
    // Resolves every provider again on each call, in the module method's parameter order, from
    // progress repository through navigator.
    return provideEndCardPlaylistPresenter(module, videoProgressRepositoryProvider.get(), authenticationManagerProvider.get(), analyticsTrackerProvider.get(), analyticsWatchProvider.get(), navigatorProvider.get());
  }

  /**
   * Static creation entry point with the same arguments as the constructor.
   */
  public static DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory create(DisneyVodPlayerModule module, Provider<VideoProgressRepository> videoProgressRepositoryProvider, Provider<Authentication.Manager> authenticationManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AnalyticsWatch> analyticsWatchProvider, Provider<Navigator> navigatorProvider) {
    return new DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory(module, videoProgressRepositoryProvider, authenticationManagerProvider, analyticsTrackerProvider, analyticsWatchProvider, navigatorProvider);
  }

  /**
   * Usable directly by a caller that already holds all five dependencies; the null check applies
   * either way.
   */
  public static VodPlayer.EndCardPlaylistPresenter provideEndCardPlaylistPresenter(DisneyVodPlayerModule instance, VideoProgressRepository videoProgressRepository, Authentication.Manager authenticationManager, AnalyticsTracker analyticsTracker, AnalyticsWatch analyticsWatch, Navigator navigator) {
    return Preconditions.checkNotNull(instance.provideEndCardPlaylistPresenter(videoProgressRepository, authenticationManager, analyticsTracker, analyticsWatch, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the VodPlayer.EndCardPlaylistPresenter through
 * DisneyVodPlayerModule.provideEndCardPlaylistPresenter. It feeds that method a video progress
 * repository, an authentication manager, an analytics tracker, an analytics watch and a navigator.
 * The module and the five providers are fixed at construction. On each call, get() resolves every
 * provider once and forwards the values to the static method, whose null check guards the result.
 * The static method can also be called directly by code that already has the dependencies.
 */
package com.evtetec.datg.android.disney.ott.player;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.player.VodPlayer;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory
    implements Factory<VodPlayer.EndCardPlaylistPresenter> {
  private final DisneyVodPlayerModule module;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AnalyticsWatch> analyticsWatchProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  public DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory(
      DisneyVodPlayerModule module,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider,
      Provider<Disney.Navigator> navigatorProvider) {
    this.module = module;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsWatchProvider = analyticsWatchProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public VodPlayer.EndCardPlaylistPresenter get() {
    // Java evaluates arguments left to right, so the providers are called in the order repository,
    // authentication, tracker, watch, navigator. A provider that throws stops the call before any
    // later provider runs or the module method is invoked.
    return provideEndCardPlaylistPresenter(module, videoProgressRepositoryProvider.get(),
        authenticationManagerProvider.get(), analyticsTrackerProvider.get(),
        analyticsWatchProvider.get(), navigatorProvider.get());
  }

  /**
   * Only stores references. No provider is read until get() is called.
   */
  public static DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory create(
      DisneyVodPlayerModule module,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider,
      Provider<Disney.Navigator> navigatorProvider) {
    return new DisneyVodPlayerModule_ProvideEndCardPlaylistPresenterFactory(module, videoProgressRepositoryProvider, authenticationManagerProvider, analyticsTrackerProvider, analyticsWatchProvider, navigatorProvider);
  }

  public static VodPlayer.EndCardPlaylistPresenter provideEndCardPlaylistPresenter(
      DisneyVodPlayerModule instance, VideoProgressRepository videoProgressRepository,
      Authentication.Manager authenticationManager, AnalyticsTracker analyticsTracker,
      AnalyticsWatch analyticsWatch, Disney.Navigator navigator) {
    // The null check turns a null from the module into an immediate NullPointerException carrying
    // this message. The failure therefore appears when the presenter is provided, not later where
    // it is used.
    return Preconditions.checkNotNull(instance.provideEndCardPlaylistPresenter(videoProgressRepository, authenticationManager, analyticsTracker, analyticsWatch, navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}

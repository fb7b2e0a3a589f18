/*
 * Supplies the VodPlayer end-card playlist presenter for Dagger. The factory stores
 * InteractiveVodPlayerModule with five providers for video progress, authentication, analytics
 * tracking, analytics watch and navigation. get() resolves one value from each provider, hands
 * them to the module's provideEndCardPlaylistPresenter and fails on a null result. Nothing is
 * resolved at construction and no result is kept, so each get() repeats the lookups and the module
 * call.
 */
package com.evtetec.datg.android.disneynow.watchnplay;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.player.VodPlayer;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractiveVodPlayerModule_ProvideEndCardPlaylistPresenterFactory implements Factory<VodPlayer.EndCardPlaylistPresenter> {
  /**
   * Module that does the actual building; it is held for the factory's lifetime and used on every
   * get().
   */
  private final InteractiveVodPlayerModule module;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AnalyticsWatch> analyticsWatchProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  public InteractiveVodPlayerModule_ProvideEndCardPlaylistPresenterFactory(
      InteractiveVodPlayerModule module, 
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

  /**
   * Arguments resolve left to right, the video progress repository first and the navigator last; a
   * throwing provider stops the call before the module method runs, so no presenter is built.
   */
  @Override
  public VodPlayer.EndCardPlaylistPresenter get() {  
    return provideEndCardPlaylistPresenter(
        module, videoProgressRepositoryProvider.get(), authenticationManagerProvider.get(), analyticsTrackerProvider.get(), analyticsWatchProvider.get(), navigatorProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers without calling or checking
   * them, so a null provider shows up only when get() runs.
   */
  public static InteractiveVodPlayerModule_ProvideEndCardPlaylistPresenterFactory create(
      InteractiveVodPlayerModule module, 
      Provider<VideoProgressRepository> videoProgressRepositoryProvider, 
      Provider<Authentication.Manager> authenticationManagerProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<AnalyticsWatch> analyticsWatchProvider, 
      Provider<Disney.Navigator> navigatorProvider) {  
    return new InteractiveVodPlayerModule_ProvideEndCardPlaylistPresenterFactory(module, videoProgressRepositoryProvider, authenticationManagerProvider, analyticsTrackerProvider, analyticsWatchProvider, navigatorProvider);
  }


  /**
   * Usable with values already in hand, without a factory. Only the module's return value is
   * null-checked, and a null there raises a NullPointerException carrying the quoted message.
   */
  public static VodPlayer.EndCardPlaylistPresenter provideEndCardPlaylistPresenter(
    InteractiveVodPlayerModule instance, VideoProgressRepository videoProgressRepository, Authentication.Manager authenticationManager, AnalyticsTracker analyticsTracker, AnalyticsWatch analyticsWatch, Disney.Navigator navigator) {  
    return Preconditions.checkNotNull(
        instance.provideEndCardPlaylistPresenter(videoProgressRepository, authenticationManager, analyticsTracker, analyticsWatch, navigator), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the end-card playlist presenter for the VOD player by asking each of five providers for
 * its dependency and passing the results, together with the module, to the module's
 * provideEndCardPlaylistPresenter. The factory keeps no instance of its own: every get() call
 * fetches values from the providers again and calls the module again. A null result from the
 * module is rejected with a NullPointerException instead of being returned.
 */
package com.evtetec.datg.android.starlord.player;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VodPlayerModule_ProvideEndCardPlaylistPresenterFactory implements Factory<VodPlayer.EndCardPlaylistPresenter> {
  /**
   * The module whose method does the actual construction; this class only gathers that method's
   * arguments.
   */
  private final VodPlayerModule module;

  /**
   * Providers are held instead of their values, so no lookup happens when the factory is built,
   * only when get() runs.
   */
  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AnalyticsWatch> analyticsWatchProvider;

  private final Provider<Navigator> navigatorProvider;

  public VodPlayerModule_ProvideEndCardPlaylistPresenterFactory(VodPlayerModule module,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider,
      Provider<Navigator> navigatorProvider) {
    this.module = module;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsWatchProvider = analyticsWatchProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public VodPlayer.EndCardPlaylistPresenter get() {
    // The providers are queried in the same order as the module method's parameters; whether each
    // call yields a new or a shared object depends on how that provider is bound.
    return
        provideEndCardPlaylistPresenter(
            module,
            videoProgressRepositoryProvider.get(),
            authenticationManagerProvider.get(),
            analyticsTrackerProvider.get(),
            analyticsWatchProvider.get(),
            navigatorProvider.get());
  }

  /**
   * Static shortcut to the constructor, taking the same arguments in the same order.
   */
  public static VodPlayerModule_ProvideEndCardPlaylistPresenterFactory create(
      VodPlayerModule module,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider,
      Provider<Navigator> navigatorProvider) {
    return new VodPlayerModule_ProvideEndCardPlaylistPresenterFactory(
        module,
        videoProgressRepositoryProvider,
        authenticationManagerProvider,
        analyticsTrackerProvider,
        analyticsWatchProvider,
        navigatorProvider);
  }

  /**
   * Lets a caller that already holds all five dependencies build the presenter without a factory
   * instance; the non-null rule still applies.
   */
  public static VodPlayer.EndCardPlaylistPresenter provideEndCardPlaylistPresenter(VodPlayerModule instance,
      VideoProgressRepository videoProgressRepository,
      Authentication.Manager authenticationManager,
      AnalyticsTracker analyticsTracker,
      AnalyticsWatch analyticsWatch,
      Navigator navigator) {
    // If the module returns null, checkNotNull throws a NullPointerException with the message
    // below, so null never reaches the injection site.
    return Preconditions.checkNotNull(
        instance.provideEndCardPlaylistPresenter(
            videoProgressRepository,
            authenticationManager,
            analyticsTracker,
            analyticsWatch,
            navigator), "Cannot return null from a non-@Nullable @Provides method");
  }
}

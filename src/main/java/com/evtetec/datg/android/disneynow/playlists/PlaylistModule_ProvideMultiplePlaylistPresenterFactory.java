/*
 * Produces a BasePlaylist.Presenter via PlaylistModule. The module and seven providers are stored
 * at construction, and every get() resolves all seven and hands them, by position, to
 * module.provideMultiplePlaylistPresenter. A non-null result is returned as is, while a null
 * result raises a NullPointerException. Nothing is cached, so each get() repeats the provider
 * lookups and the module call.
 */
package com.evtetec.datg.android.disneynow.playlists;

import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * As a Dagger Factory, it also serves as a Provider<BasePlaylist.Presenter> for whatever binding
 * uses it.
 */
public final class PlaylistModule_ProvideMultiplePlaylistPresenterFactory
    implements Factory<BasePlaylist.Presenter> {
  private final PlaylistModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * The parameter order matches create() and the argument order in get(). The asserts check for
   * null only when assertions are enabled; otherwise a null provider is kept and fails in get().
   */
  public PlaylistModule_ProvideMultiplePlaylistPresenterFactory(
      PlaylistModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    assert module != null;
    this.module = module;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert publishManagerProvider != null;
    this.publishManagerProvider = publishManagerProvider;
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    assert videoProgressRepositoryProvider != null;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Providers are resolved left to right in the order shown, matching
   * provideMultiplePlaylistPresenter's parameters; an exception from one stops the rest and skips
   * the module call.
   */
  @Override
  public BasePlaylist.Presenter get() {
    // checkNotNull returns the module's presenter unchanged when it is non-null, and throws a
    // NullPointerException with the message below when it is null.
    return Preconditions.checkNotNull(
        module.provideMultiplePlaylistPresenter(
            profileManagerProvider.get(),
            contentManagerProvider.get(),
            publishManagerProvider.get(),
            authenticationManagerProvider.get(),
            videoProgressRepositoryProvider.get(),
            navigatorProvider.get(),
            analyticsTrackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Passes its arguments straight to the constructor and exposes the result only as the Factory
   * interface.
   */
  public static Factory<BasePlaylist.Presenter> create(
      PlaylistModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new PlaylistModule_ProvideMultiplePlaylistPresenterFactory(
        module,
        profileManagerProvider,
        contentManagerProvider,
        publishManagerProvider,
        authenticationManagerProvider,
        videoProgressRepositoryProvider,
        navigatorProvider,
        analyticsTrackerProvider);
  }
}

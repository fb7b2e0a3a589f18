/*
 * Builds the BasePlaylist.Presenter for playlists by delegating to
 * PlaylistModule.provideMultiplePlaylistPresenter. It draws seven dependencies from providers: the
 * profile, content, publish and authentication managers, the video progress repository, the
 * navigator and the analytics tracker. The module and providers are fixed at construction. Each
 * get() resolves all seven providers afresh and funnels them through the static proxy, which turns
 * a null presenter into an immediate NullPointerException. The result is of the type that
 * PlaylistModule_ProvideAdapterItemFactoryFactory expects from its presenter provider.
 */
package com.evtetec.datg.android.disney.ott.playlists;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistModule_ProvideMultiplePlaylistPresenterFactory implements Factory<BasePlaylist.Presenter> {
  /**
   * Target of every delegation. Because the module is held rather than a built presenter, each
   * get() runs the module method again.
   */
  private final PlaylistModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Authentication.Manager> authManagerProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public PlaylistModule_ProvideMultiplePlaylistPresenterFactory(
      PlaylistModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Authentication.Manager> authManagerProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.module = module;
    this.profileManagerProvider = profileManagerProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public BasePlaylist.Presenter get() {
    // Each dependency is resolved at call time, so a provider that throws aborts this call before
    // the module is reached. The resolved values are passed in the exact order the proxy declares.
    return provideMultiplePlaylistPresenter(
        module,
        profileManagerProvider.get(),
        contentManagerProvider.get(),
        publishManagerProvider.get(),
        authManagerProvider.get(),
        videoProgressRepositoryProvider.get(),
        navigatorProvider.get(),
        analyticsTrackerProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers without calling them.
   */
  public static PlaylistModule_ProvideMultiplePlaylistPresenterFactory create(
      PlaylistModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Authentication.Manager> authManagerProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new PlaylistModule_ProvideMultiplePlaylistPresenterFactory(
        module,
        profileManagerProvider,
        contentManagerProvider,
        publishManagerProvider,
        authManagerProvider,
        videoProgressRepositoryProvider,
        navigatorProvider,
        analyticsTrackerProvider);
  }

  /** Proxies {@link PlaylistModule#provideMultiplePlaylistPresenter(Profile.Manager, Content.Manager, Publish.Manager, Authentication.Manager, VideoProgressRepository, Disney.Navigator, AnalyticsTracker)}. */
  public static BasePlaylist.Presenter provideMultiplePlaylistPresenter(
      PlaylistModule instance, Profile.Manager profileManager, Content.Manager contentManager, Publish.Manager publishManager, Authentication.Manager authManager, VideoProgressRepository videoProgressRepository, Disney.Navigator navigator, AnalyticsTracker analyticsTracker) {
    // A null return from the module method is rejected here with a NullPointerException carrying
    // this message. The failure therefore surfaces at the point of provision rather than later,
    // when the presenter is first used.
    return Preconditions.checkNotNull(instance.provideMultiplePlaylistPresenter(profileManager, contentManager, publishManager, authManager, videoProgressRepository, navigator, analyticsTracker), /* message= */ "Cannot return null from a non-@Nullable @Provides method");
  }
}

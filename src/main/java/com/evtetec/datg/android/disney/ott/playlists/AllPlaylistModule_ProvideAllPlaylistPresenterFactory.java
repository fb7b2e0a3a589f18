/*
 * Supplies the BasePlaylist.Presenter that AllPlaylistModule builds. Its inputs are the profile,
 * content, publish and authentication managers, a VideoProgressRepository, a Disney.Navigator and
 * an AnalyticsTracker. get resolves these seven providers in that order and calls the static
 * provideAllPlaylistPresenter, which forwards them to the module and throws on a null result. Its
 * output type is the same one AllPlaylistModule_ProvideAdapterItemFactoryFactory takes through its
 * presenterProvider.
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

public final class AllPlaylistModule_ProvideAllPlaylistPresenterFactory 
    implements Factory<BasePlaylist.Presenter> {
  private final AllPlaylistModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Authentication.Manager> authManagerProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  /**
   * Typed as Disney.Navigator, the same type the VOD player presenter factory receives as
   * disneyNavigatorProvider. Here it is the sixth module argument.
   */
  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the module and all seven providers untouched. Resolution waits until get, so
   * constructing this factory triggers no work in any dependency.
   */
  public AllPlaylistModule_ProvideAllPlaylistPresenterFactory(
      AllPlaylistModule module,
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

  /**
   * Calls every provider once per invocation, profile manager first and analytics tracker last. An
   * exception in any provider stops the sequence and no presenter is built. No instance is
   * remembered, so repeated calls reach the module again.
   */
  @Override
  public BasePlaylist.Presenter get() {
    return provideAllPlaylistPresenter(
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
   * Static construction path that forwards the same eight arguments, module first, to the
   * constructor.
   */
  public static AllPlaylistModule_ProvideAllPlaylistPresenterFactory create(
      AllPlaylistModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Authentication.Manager> authManagerProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AllPlaylistModule_ProvideAllPlaylistPresenterFactory(
        module,
        profileManagerProvider,
        contentManagerProvider,
        publishManagerProvider,
        authManagerProvider,
        videoProgressRepositoryProvider,
        navigatorProvider,
        analyticsTrackerProvider);
  }

  /**
   * Usable without a factory instance when the seven dependencies are already at hand. The
   * argument order here mirrors the module method's parameter list exactly.
   */
  public static BasePlaylist.Presenter provideAllPlaylistPresenter(
      AllPlaylistModule instance,
      Profile.Manager profileManager,
      Content.Manager contentManager,
      Publish.Manager publishManager,
      Authentication.Manager authManager,
      VideoProgressRepository videoProgressRepository,
      Disney.Navigator navigator,
      AnalyticsTracker analyticsTracker) {
    // A null from the module is rejected with a NullPointerException bearing this message, so code
    // receiving this binding never sees a null presenter.
    return Preconditions.checkNotNull(
        instance.provideAllPlaylistPresenter(
            profileManager,
            contentManager,
            publishManager,
            authManager,
            videoProgressRepository,
            navigator,
            analyticsTracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

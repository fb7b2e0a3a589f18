/*
 * Supplies a BasePlaylist.Presenter through AllPlaylistModule. Seven dependency providers and the
 * module are kept from construction, and each get() resolves all seven and passes them in order to
 * module.provideAllPlaylistPresenter. The presenter is returned only if it is non-null; otherwise
 * a NullPointerException is thrown. No instance is kept between calls, so each get() runs the
 * providers and the module method again.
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
 * Exposed through Dagger's Factory interface, so it can stand wherever a
 * Provider<BasePlaylist.Presenter> is expected.
 */
public final class AllPlaylistModule_ProvideAllPlaylistPresenterFactory
    implements Factory<BasePlaylist.Presenter> {
  private final AllPlaylistModule module;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<Publish.Manager> publishManagerProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * The argument order mirrors create() and the call in get(). Each assert runs only when
   * assertions are enabled; otherwise a null provider is stored and fails only in get().
   */
  public AllPlaylistModule_ProvideAllPlaylistPresenterFactory(
      AllPlaylistModule module,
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
   * The providers are called left to right in the listed order, which is the parameter order of
   * provideAllPlaylistPresenter; an exception from any provider aborts before the module is
   * called.
   */
  @Override
  public BasePlaylist.Presenter get() {
    // checkNotNull passes a non-null presenter through untouched and throws a NullPointerException
    // with the message below if the module returned null.
    return Preconditions.checkNotNull(
        module.provideAllPlaylistPresenter(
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
   * Forwards its arguments unchanged to the constructor and returns the Factory interface type.
   */
  public static Factory<BasePlaylist.Presenter> create(
      AllPlaylistModule module,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<Publish.Manager> publishManagerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new AllPlaylistModule_ProvideAllPlaylistPresenterFactory(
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

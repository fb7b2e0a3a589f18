package com.evtetec.datg.android.disney.ott.common.di;

import androidx.lifecycle.ViewModelProvider;

import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccess;
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccessActivity_MembersInjector;
import com.evtetec.datg.android.disney.common.presenters.BasePlaylist;
import com.evtetec.datg.android.disney.live.LivePlayer;
import com.evtetec.datg.android.disney.live.LivePlayerFragment;
import com.evtetec.datg.android.disney.live.LivePlayerFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerComponent;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerModule;
import com.evtetec.datg.android.disney.ott.live.DisneyLivePlayerModule_ProvideLivePlayerPresenterFactory;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerComponent;
import com.evtetec.datg.android.disney.ott.player.DisneyVodPlayerModule;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistComponent;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistModule;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistModule_ProvideAllPlaylistPresenterFactory;
import com.evtetec.datg.android.disney.ott.playlists.AllPlaylistModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistComponent;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistModule;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistModule_ProvideMultiplePlaylistPresenterFactory;
import com.evtetec.datg.android.disney.ott.playlists.PlaylistModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disney.ott.playlists.TvAllPlaylistFragment;
import com.evtetec.datg.android.disney.ott.playlists.TvMultiplePlaylistFragment;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsComponent;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsModule;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsModule_ProvideDefaultColorByUserProfileFactory;
import com.evtetec.datg.android.disney.ott.show.onnow.di.OnNowShowsModule_ProvideViewModelFactoryFactory;
import com.evtetec.datg.android.disney.ott.show.onnow.ui.OnNowFragment;
import com.evtetec.datg.android.disney.ott.show.onnow.ui.OnNowFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessPresenterFactory;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessViewProviderFactory;
import com.evtetec.datg.android.disney.ott.signin.TvDisneyProviderSuccess;
import com.evtetec.datg.android.disney.ott.signin.TvDisneyProviderSuccessActivity;
import com.evtetec.datg.android.disney.ott.signin.TvDisneyProviderSuccessActivity_MembersInjector;
import com.evtetec.datg.android.disney.player.DisneyVodPlayer;
import com.evtetec.datg.android.disney.playlists.AllPlaylistFragment_MembersInjector;
import com.evtetec.datg.android.disney.playlists.MultiplePlaylistFragment_MembersInjector;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.ui.player.PlayerData;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker;
import com.evtetec.datg.android.starlord.player.VodPlayer;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager;
import com.evtetec.datg.android.starlord.playlists.BasePlaylistFragment_MembersInjector;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Root graph; each nested component below holds scoped providers for one screen and reaches back
 * through the outer instance for app-wide dependencies.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

  private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

  private Provider<CastVideoProgressManager> provideVideoProgressManagerProvider;

  /**
   * Wiring for the provider sign-in success screen. Presenters are cached per component instance,
   * so a new component gives a new set of presenters.
   */
  private final class DisneyProviderSuccessComponentImpl implements DisneyProviderSuccessComponent {
    private final SignInFlowModule signInFlowModule;

    private Provider<DisneyProviderSuccess.Presenter> provideProviderSuccessPresenterProvider;

    private Provider<DisneyProviderSuccess.ViewProvider> provideTvDisneyProviderSuccessViewProvider;

    private Provider<TvDisneyProviderSuccess.Presenter> provideTvDisneyProviderSuccessPresenterProvider;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private DisneyProviderSuccessComponentImpl(DisneyProviderSuccessModule disneyProviderSuccessModule) {
      // Built here rather than passed in, so every instance of this component gets its own module
      // and its own sign-in flow manager.
      this.signInFlowModule = new SignInFlowModule();
      initialize(disneyProviderSuccessModule);
    }

    /**
     * Order matters: the sign-in flow manager provider must be assigned before the two presenter
     * factories, which capture the field's current value. If it were assigned later, they would
     * capture null.
     */
    private void initialize(final DisneyProviderSuccessModule disneyProviderSuccessModule) {
      // DoubleCheck makes the manager lazy and single per component, so both presenters below
      // share one sign-in flow manager instead of each getting its own.
      this.provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule, DaggerDisneyApplicationComponent.contextProvider(DaggerDisneyApplicationComponent.this)));
      // The shared presenter and the TV presenter take the same dependencies in a different order.
      // Keep each argument list in step with its own factory's signature.
      this.provideProviderSuccessPresenterProvider = DoubleCheck.provider(DisneyProviderSuccessModule_ProvideProviderSuccessPresenterFactory.create(disneyProviderSuccessModule, DaggerDisneyApplicationComponent.provideTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), provideSignInFlowManagerProvider, DaggerDisneyApplicationComponent.disneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.profileManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.contentManagerProvider(DaggerDisneyApplicationComponent.this)));
      this.provideTvDisneyProviderSuccessViewProvider = DoubleCheck.provider(DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessViewProviderFactory.create(disneyProviderSuccessModule));
      this.provideTvDisneyProviderSuccessPresenterProvider = DoubleCheck.provider(DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessPresenterFactory.create(disneyProviderSuccessModule, DaggerDisneyApplicationComponent.disneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this), provideSignInFlowManagerProvider, DaggerDisneyApplicationComponent.provideAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.profileManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.contentManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    /**
     * Fields are filled base class first: the shared presenter and view provider, then the TV-only
     * presenter. Each get() returns the cached instance, so injecting a second activity through
     * the same component reuses the same presenters.
     */
    private TvDisneyProviderSuccessActivity injectTvDisneyProviderSuccessActivity(
        TvDisneyProviderSuccessActivity instance) {
      DisneyProviderSuccessActivity_MembersInjector.injectPresenter(instance, provideProviderSuccessPresenterProvider.get());
      DisneyProviderSuccessActivity_MembersInjector.injectViewProvider(instance, provideTvDisneyProviderSuccessViewProvider.get());
      TvDisneyProviderSuccessActivity_MembersInjector.injectTvDisneyProviderSuccessPresenter(instance, provideTvDisneyProviderSuccessPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(TvDisneyProviderSuccessActivity tvDisneyProviderSuccessActivity) {
      injectTvDisneyProviderSuccessActivity(tvDisneyProviderSuccessActivity);
    }
  }

  /**
   * Live player wiring: one cached presenter built from a long list of app-wide dependencies.
   */
  private final class DisneyLivePlayerComponentImpl implements DisneyLivePlayerComponent {
    private Provider<LivePlayer.Presenter> provideLivePlayerPresenterProvider;

    private void initialize(final DisneyLivePlayerModule disneyLivePlayerModule) {
      // The argument order must match the factory's parameter order exactly. Providers of the same
      // type would compile in swapped positions but pass the wrong object.
      this.provideLivePlayerPresenterProvider = DoubleCheck.provider(DisneyLivePlayerModule_ProvideLivePlayerPresenterFactory.create(disneyLivePlayerModule, DaggerDisneyApplicationComponent.contextProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.profileManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideCaptioningRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.audioChangeDetectorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.connectionManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideExternalDisplayCheckerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideHeartbeatTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideAnalyticsWatchProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.disneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideAuthenticationWorkflowProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideAuthorizationWorkflowProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.liveChannelManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.providePlayerCreationErrorHandlerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.authenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideConcurrencyIdProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideAppPlatformProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideAreYouStillWatchingManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    /**
     * Injecting a second fragment through the same component hands it the same cached presenter.
     */
    private LivePlayerFragment injectLivePlayerFragment(LivePlayerFragment instance) {
      LivePlayerFragment_MembersInjector.injectPresenter(instance, provideLivePlayerPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(LivePlayerFragment livePlayerFragment) {
      injectLivePlayerFragment(livePlayerFragment);
    }
  }

  /**
   * VOD player wiring. It keeps its own progress-handler providers, separate from the outer
   * component's fields of the same names, so its handlers are scoped to this component.
   */
  private final class DisneyVodPlayerComponentImpl implements DisneyVodPlayerComponent {
    private Provider<VodPlayer.Presenter> provideBaseVodPlayerPresenterProvider;

    private Provider<PlayerData> providePlayerDataProvider;

    private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

    private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

    private Provider<VideoProgressManager> provideVideoProgressManagerProvider;

    private Provider<VodPlayer.EndCardPlaylistPresenter> provideEndCardPlaylistPresenterProvider;

    private Provider<VideoAnalyticsTracker> provideVideoAnalyticsTrackerProvider;

    private Provider<DisneyVodPlayer.Presenter> provideVodPlayerPresenterProvider;

    private DisneyVodPlayerComponentImpl(DisneyVodPlayerModule disneyVodPlayerModule) {
      initialize(disneyVodPlayerModule);
    }
  }

  /**
   * Multiple-playlist screen. The adapter item factory depends on the presenter and the
   * permissions presenter built in the same component, so all three stay consistent for one
   * screen.
   */
  private final class PlaylistComponentImpl implements PlaylistComponent {
    private Provider<BasePlaylist.Presenter> provideMultiplePlaylistPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private PlaylistComponentImpl(PlaylistModule playlistModule) {
      initialize(playlistModule);
    }

    /**
     * The presenter and permissions providers must be assigned before the adapter item factory
     * provider, which captures them as arguments.
     */
    private void initialize(final PlaylistModule playlistModule) {
      this.provideMultiplePlaylistPresenterProvider = DoubleCheck.provider(PlaylistModule_ProvideMultiplePlaylistPresenterFactory.create(playlistModule, DaggerDisneyApplicationComponent.profileManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.contentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.providePublishManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.authenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.localVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.disneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      this.providePermissionsPresenterProvider = DoubleCheck.provider(PlaylistModule_ProvidePermissionsPresenterFactory.create(playlistModule, DaggerDisneyApplicationComponent.contextProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      // This receives the component's cached presenter provider, not a fresh one, so list items
      // and the fragment talk to the same presenter instance.
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(PlaylistModule_ProvideAdapterItemFactoryFactory.create(playlistModule, DaggerDisneyApplicationComponent.contextProvider(DaggerDisneyApplicationComponent.this), provideMultiplePlaylistPresenterProvider, DaggerDisneyApplicationComponent.geoStatusKylnProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.contentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.profileManagerProvider(DaggerDisneyApplicationComponent.this), providePermissionsPresenterProvider));
    }

    /**
     * Base playlist fields come first (navigator, geo status), then the playlist-specific ones.
     * The navigator and geo status come from the outer graph, so they are shared across screens
     * rather than scoped here.
     */
    private TvMultiplePlaylistFragment injectTvMultiplePlaylistFragment(
        TvMultiplePlaylistFragment instance) {
      // The outer provider's get() is cast to the type the injector expects. Changing what that
      // provider supplies would fail at runtime here, not at compile time.
      BasePlaylistFragment_MembersInjector.injectNavigator(instance, (Navigator)DaggerDisneyApplicationComponent.navigatorProvider(DaggerDisneyApplicationComponent.this).get());
      BasePlaylistFragment_MembersInjector.injectGeoStatusRepository(instance, (GeoStatusRepository)DaggerDisneyApplicationComponent.geoStatusKylnProvider(DaggerDisneyApplicationComponent.this).get());
      MultiplePlaylistFragment_MembersInjector.injectPresenter(instance, provideMultiplePlaylistPresenterProvider.get());
      MultiplePlaylistFragment_MembersInjector.injectPermissionsPresenter(instance, providePermissionsPresenterProvider.get());
      MultiplePlaylistFragment_MembersInjector.injectFactory(instance, provideAdapterItemFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(TvMultiplePlaylistFragment tvMultiplePlaylistFragment) {
      injectTvMultiplePlaylistFragment(tvMultiplePlaylistFragment);
    }
  }

  /**
   * Mirrors the multiple-playlist component for the all-playlist screen, with the same dependency
   * set and the same assignment order.
   */
  private final class AllPlaylistComponentImpl implements AllPlaylistComponent {
    private Provider<BasePlaylist.Presenter> provideAllPlaylistPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private AllPlaylistComponentImpl(AllPlaylistModule allPlaylistModule) {
      initialize(allPlaylistModule);
    }

    /**
     * As above, the adapter item factory must be wired after the presenter and permissions
     * providers it captures.
     */
    private void initialize(final AllPlaylistModule allPlaylistModule) {
      this.provideAllPlaylistPresenterProvider = DoubleCheck.provider(AllPlaylistModule_ProvideAllPlaylistPresenterFactory.create(allPlaylistModule, DaggerDisneyApplicationComponent.profileManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.contentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.providePublishManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.authenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.localVideoProgressRepositoryProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.disneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this)));
      this.providePermissionsPresenterProvider = DoubleCheck.provider(AllPlaylistModule_ProvidePermissionsPresenterFactory.create(allPlaylistModule, DaggerDisneyApplicationComponent.contextProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this)));
      this.provideAdapterItemFactoryProvider = DoubleCheck.provider(AllPlaylistModule_ProvideAdapterItemFactoryFactory.create(allPlaylistModule, DaggerDisneyApplicationComponent.contextProvider(DaggerDisneyApplicationComponent.this), provideAllPlaylistPresenterProvider, DaggerDisneyApplicationComponent.geoStatusKylnProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.contentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.profileManagerProvider(DaggerDisneyApplicationComponent.this), providePermissionsPresenterProvider));
    }

    /**
     * Same injection order as the multiple-playlist screen: base navigator and geo status first,
     * then the presenter, permissions presenter and item factory.
     */
    private TvAllPlaylistFragment injectTvAllPlaylistFragment(TvAllPlaylistFragment instance) {
      BasePlaylistFragment_MembersInjector.injectNavigator(instance, (Navigator)DaggerDisneyApplicationComponent.navigatorProvider(DaggerDisneyApplicationComponent.this).get());
      BasePlaylistFragment_MembersInjector.injectGeoStatusRepository(instance, (GeoStatusRepository)DaggerDisneyApplicationComponent.geoStatusKylnProvider(DaggerDisneyApplicationComponent.this).get());
      AllPlaylistFragment_MembersInjector.injectPresenter(instance, provideAllPlaylistPresenterProvider.get());
      AllPlaylistFragment_MembersInjector.injectPermissionsPresenter(instance, providePermissionsPresenterProvider.get());
      AllPlaylistFragment_MembersInjector.injectFactory(instance, provideAdapterItemFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(TvAllPlaylistFragment tvAllPlaylistFragment) {
      injectTvAllPlaylistFragment(tvAllPlaylistFragment);
    }
  }

  /**
   * On Now screen wiring, exposing only a ViewModel factory to the fragment.
   */
  private final class OnNowShowsComponentImpl implements OnNowShowsComponent {
    private Provider<Integer> provideDefaultColorByUserProfileProvider;

    private Provider<ViewModelProvider.Factory> provideViewModelFactoryProvider;

    private OnNowShowsComponentImpl(OnNowShowsModule onNowShowsModule) {
      initialize(onNowShowsModule);
    }

    private void initialize(final OnNowShowsModule onNowShowsModule) {
      // Not wrapped in DoubleCheck, so the default color is computed again from the profile
      // manager on every get() rather than fixed once.
      this.provideDefaultColorByUserProfileProvider = OnNowShowsModule_ProvideDefaultColorByUserProfileFactory.create(onNowShowsModule, DaggerDisneyApplicationComponent.profileManagerProvider(DaggerDisneyApplicationComponent.this));
      // The ViewModel factory itself is cached per component. Whether the color is read again
      // later depends on when the factory calls get() on the color provider it holds.
      this.provideViewModelFactoryProvider = DoubleCheck.provider(OnNowShowsModule_ProvideViewModelFactoryFactory.create(onNowShowsModule, provideDefaultColorByUserProfileProvider, DaggerDisneyApplicationComponent.contentManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.provideAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.providePublishManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.authenticationManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.disneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.disneyNavigatorProvider(DaggerDisneyApplicationComponent.this), DaggerDisneyApplicationComponent.liveChannelManagerProvider(DaggerDisneyApplicationComponent.this)));
    }

    /**
     * Only the factory is injected. View models come from the platform's ViewModelProvider, which
     * keeps them across configuration changes independently of this component.
     */
    private OnNowFragment injectOnNowFragment(OnNowFragment instance) {
      OnNowFragment_MembersInjector.injectViewModelFactory(instance, provideViewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(OnNowFragment onNowFragment) {
      injectOnNowFragment(onNowFragment);
    }
  }
}

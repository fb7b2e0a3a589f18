package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageList;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListComponent;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListFragment;
import com.evtetec.datg.android.disneynow.allpage.module.AllPageListModule;
import com.evtetec.datg.android.disneynow.common.playlist.BasePlaylist;
import com.evtetec.datg.android.disneynow.error.ErrorComponent;
import com.evtetec.datg.android.disneynow.error.ErrorFragment;
import com.evtetec.datg.android.disneynow.error.ErrorFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.error.ErrorModule;
import com.evtetec.datg.android.disneynow.error.ErrorModule_ProvideErrorPresenterFactory;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerComponent;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerJuniorComponent;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerJuniorModule;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerJuniorModule_ProvideLivePlayerPresenterFactory;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerModule;
import com.evtetec.datg.android.disneynow.live.DisneyLivePlayerModule_ProvideLivePlayerPresenterFactory;
import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.android.disneynow.live.LivePlayer;
import com.evtetec.datg.android.disneynow.live.LivePlayerFragment;
import com.evtetec.datg.android.disneynow.live.LivePlayerFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.live.LivePlayerJuniorFragment;
import com.evtetec.datg.android.disneynow.live.LivePlayerJuniorFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistComponent;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistFragment;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistModule;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistModule_ProvideAllPlaylistPresenterFactory;
import com.evtetec.datg.android.disneynow.playlists.AllPlaylistModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disneynow.playlists.MultiplePlaylistFragment;
import com.evtetec.datg.android.disneynow.playlists.MultiplePlaylistFragment_MembersInjector;
import com.evtetec.datg.android.disneynow.playlists.PlaylistComponent;
import com.evtetec.datg.android.disneynow.playlists.PlaylistModule;
import com.evtetec.datg.android.disneynow.playlists.PlaylistModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disneynow.playlists.PlaylistModule_ProvideMultiplePlaylistPresenterFactory;
import com.evtetec.datg.android.disneynow.playlists.PlaylistModule_ProvidePermissionsPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionActivity;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionActivity_MembersInjector;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionComponent;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionModule;
import com.evtetec.datg.android.disneynow.signin.DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule;
import com.evtetec.datg.android.disneynow.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.permissions.Permissions;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.signin.ProviderSelection;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide graph. Each nested component reads the outer provider fields directly, so those
 * fields must be assigned before any nested component is built; a nested component created earlier
 * would capture nulls.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  private Provider<Context> provideContextProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

  private Provider<ConnectionManager> provideConnectionManagerProvider;

  private Provider<Profile.Manager> provideProfileManagerProvider;

  private Provider<Content.Manager> provideContentManagerProvider;

  private Provider<Publish.Manager> providePublishManagerProvider;

  private Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;

  private Provider<DistributorRepository> provideDistributorRepositoryProvider;

  private Provider<AuthenticationWorkflow> providerAuthenticationWorkflowProvider;

  private Provider<AuthorizationWorkflow> providerAuthorizationWorfklowProvider;

  private Provider<AnalyticsWatch> provideAnalyticsWatchProvider;

  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<CaptioningRepository> provideCaptioningRepositoryProvider;

  private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;

  private Provider<ExternalDisplayChecker> provideExternalDisplayCheckerProvider;

  private Provider<PlayerCreationErrorHandler> providePlayerCreationErrorHandlerProvider;

  private Provider<AudioChangeDetector> provideAudioChangeDetectorProvider;

  private Provider<LiveChannelManager> provideLiveChannelManagerProvider;

  /**
   * Scope for the all-page list screen. Its presenter, permissions presenter and adapter item
   * factory are held per instance of this component.
   */
  private final class AllPageListComponentImpl implements AllPageListComponent {
    private final AllPageListModule allPageListModule;

    private Provider<AllPageList.Presenter> provideAllPageListPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private MembersInjector<AllPageListFragment> allPageListFragmentMembersInjector;

    /**
     * A null module fails fast here with a NullPointerException, before any provider is wired.
     */
    private AllPageListComponentImpl(AllPageListModule allPageListModule) {
      this.allPageListModule = Preconditions.checkNotNull(allPageListModule);
      initialize();
    }
  }

  /**
   * Scope for the all-playlists screen. Every object below is cached per instance of this
   * component, so fragments injected through the same instance share one presenter.
   */
  private final class AllPlaylistComponentImpl implements AllPlaylistComponent {
    private final AllPlaylistModule allPlaylistModule;

    private Provider<BasePlaylist.Presenter> provideAllPlaylistPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private MembersInjector<AllPlaylistFragment> allPlaylistFragmentMembersInjector;

    /**
     * The module is required; null throws immediately rather than failing later inside a factory.
     */
    private AllPlaylistComponentImpl(AllPlaylistModule allPlaylistModule) {
      this.allPlaylistModule = Preconditions.checkNotNull(allPlaylistModule);
      initialize();
    }

    /**
     * The order of assignments matters. Later factories take earlier provider fields as arguments,
     * and a field read before it is assigned would be passed as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // DoubleCheck memoizes the result, so the presenter is built once, on first request, and
      // reused afterwards. Without it, the fragment and the adapter factory would each get a
      // separate presenter.
      this.provideAllPlaylistPresenterProvider =
          DoubleCheck.provider(
              AllPlaylistModule_ProvideAllPlaylistPresenterFactory.create(
                  allPlaylistModule,
                  provideProfileManagerProvider,
                  provideContentManagerProvider,
                  providePublishManagerProvider,
                  provideAuthenticationManagerProvider,
                  provideLocalVideoProgressRepositoryProvider,
                  provideNavigatorProvider,
                  provideAnalyticsTrackerProvider));

      // Also memoized, so the fragment and the adapter item factory share one permissions
      // presenter.
      this.providePermissionsPresenterProvider =
          DoubleCheck.provider(
              AllPlaylistModule_ProvidePermissionsPresenterFactory.create(
                  allPlaylistModule, provideContextProvider, provideUserConfigRepositoryProvider));

      // Must come after both presenter providers above, because it receives them. Adapter items
      // therefore talk to the same presenter instance as the fragment.
      this.provideAdapterItemFactoryProvider =
          DoubleCheck.provider(
              AllPlaylistModule_ProvideAdapterItemFactoryFactory.create(
                  allPlaylistModule,
                  provideContextProvider,
                  provideAllPlaylistPresenterProvider,
                  provideGeoStatusKylnProvider,
                  provideContentManagerProvider,
                  provideProfileManagerProvider,
                  providePermissionsPresenterProvider));

      // Not memoized. It only copies the cached providers' values into the fragment's fields on
      // each inject call.
      this.allPlaylistFragmentMembersInjector =
          AllPlaylistFragment_MembersInjector.create(
              provideNavigatorProvider,
              provideGeoStatusKylnProvider,
              provideAllPlaylistPresenterProvider,
              providePermissionsPresenterProvider,
              provideAdapterItemFactoryProvider);
    }

    @Override
    public void inject(AllPlaylistFragment allPlaylistFragment) {
      allPlaylistFragmentMembersInjector.injectMembers(allPlaylistFragment);
    }
  }

  /**
   * Scope for the multiple-playlist screen. Its wiring follows the all-playlists scope, but the
   * presenter comes from PlaylistModule.
   */
  private final class PlaylistComponentImpl implements PlaylistComponent {
    private final PlaylistModule playlistModule;

    private Provider<BasePlaylist.Presenter> provideMultiplePlaylistPresenterProvider;

    private Provider<Permissions.Presenter> providePermissionsPresenterProvider;

    private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;

    private MembersInjector<MultiplePlaylistFragment> multiplePlaylistFragmentMembersInjector;

    private PlaylistComponentImpl(PlaylistModule playlistModule) {
      this.playlistModule = Preconditions.checkNotNull(playlistModule);
      initialize();
    }

    /**
     * Keep the presenter and permissions providers ahead of the adapter factory, which takes both
     * as arguments.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // Memoized per component instance, so the fragment and its adapter items drive one
      // presenter.
      this.provideMultiplePlaylistPresenterProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvideMultiplePlaylistPresenterFactory.create(
                  playlistModule,
                  provideProfileManagerProvider,
                  provideContentManagerProvider,
                  providePublishManagerProvider,
                  provideAuthenticationManagerProvider,
                  provideLocalVideoProgressRepositoryProvider,
                  provideNavigatorProvider,
                  provideAnalyticsTrackerProvider));

      this.providePermissionsPresenterProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvidePermissionsPresenterFactory.create(
                  playlistModule, provideContextProvider, provideUserConfigRepositoryProvider));

      // Shares the cached presenter and permissions presenter assigned just above. Reordering
      // these lines would hand null providers to the factory.
      this.provideAdapterItemFactoryProvider =
          DoubleCheck.provider(
              PlaylistModule_ProvideAdapterItemFactoryFactory.create(
                  playlistModule,
                  provideContextProvider,
                  provideMultiplePlaylistPresenterProvider,
                  provideGeoStatusKylnProvider,
                  provideContentManagerProvider,
                  provideProfileManagerProvider,
                  providePermissionsPresenterProvider));

      this.multiplePlaylistFragmentMembersInjector =
          MultiplePlaylistFragment_MembersInjector.create(
              provideNavigatorProvider,
              provideGeoStatusKylnProvider,
              provideMultiplePlaylistPresenterProvider,
              providePermissionsPresenterProvider,
              provideAdapterItemFactoryProvider);
    }

    @Override
    public void inject(MultiplePlaylistFragment multiplePlaylistFragment) {
      multiplePlaylistFragmentMembersInjector.injectMembers(multiplePlaylistFragment);
    }
  }

  /**
   * Scope for the error screen. Its only dependency comes from the module itself, with nothing
   * taken from the application graph.
   */
  private final class ErrorComponentImpl implements ErrorComponent {
    private final ErrorModule errorModule;

    private Provider<com.evtetec.datg.android.disneynow.error.Error.Presenter>
        provideErrorPresenterProvider;

    private MembersInjector<ErrorFragment> errorFragmentMembersInjector;

    private ErrorComponentImpl(ErrorModule errorModule) {
      this.errorModule = Preconditions.checkNotNull(errorModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached, so repeated injections through this component instance reuse one error presenter.
      this.provideErrorPresenterProvider =
          DoubleCheck.provider(ErrorModule_ProvideErrorPresenterFactory.create(errorModule));

      this.errorFragmentMembersInjector =
          ErrorFragment_MembersInjector.create(provideErrorPresenterProvider);
    }

    @Override
    public void inject(ErrorFragment errorFragment) {
      errorFragmentMembersInjector.injectMembers(errorFragment);
    }
  }

  /**
   * Scope for the live player. It pulls many application-level providers into a single cached
   * presenter.
   */
  private final class DisneyLivePlayerComponentImpl implements DisneyLivePlayerComponent {
    private final DisneyLivePlayerModule disneyLivePlayerModule;

    private Provider<LivePlayer.Presenter> provideLivePlayerPresenterProvider;

    private MembersInjector<LivePlayerFragment> livePlayerFragmentMembersInjector;

    private DisneyLivePlayerComponentImpl(DisneyLivePlayerModule disneyLivePlayerModule) {
      this.disneyLivePlayerModule = Preconditions.checkNotNull(disneyLivePlayerModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // The argument order must match the factory's create signature exactly. Several providers
      // here share a type family, so a swap could still compile and wire the wrong dependency.
      this.provideLivePlayerPresenterProvider =
          DoubleCheck.provider(
              DisneyLivePlayerModule_ProvideLivePlayerPresenterFactory.create(
                  disneyLivePlayerModule,
                  provideContextProvider,
                  provideProfileManagerProvider,
                  provideCaptioningRepositoryProvider,
                  provideAudioChangeDetectorProvider,
                  provideUserConfigRepositoryProvider,
                  provideConnectionManagerProvider,
                  provideExternalDisplayCheckerProvider,
                  provideAnalyticsTrackerProvider,
                  provideAnalyticsWatchProvider,
                  provideNavigatorProvider,
                  providerAuthenticationWorkflowProvider,
                  providerAuthorizationWorfklowProvider,
                  provideLiveChannelManagerProvider,
                  providePlayerCreationErrorHandlerProvider,
                  provideAuthenticationManagerProvider));

      // Only the presenter is injected into the fragment; the other dependencies reach it through
      // the presenter.
      this.livePlayerFragmentMembersInjector =
          LivePlayerFragment_MembersInjector.create(provideLivePlayerPresenterProvider);
    }

    @Override
    public void inject(LivePlayerFragment livePlayerFragment) {
      livePlayerFragmentMembersInjector.injectMembers(livePlayerFragment);
    }
  }

  /**
   * Same dependency list as the regular live player, but the presenter is built by the junior
   * module's factory and injected into the junior fragment.
   */
  private final class DisneyLivePlayerJuniorComponentImpl implements DisneyLivePlayerJuniorComponent {
    private final DisneyLivePlayerJuniorModule disneyLivePlayerJuniorModule;

    private Provider<LivePlayer.Presenter> provideLivePlayerPresenterProvider;

    private MembersInjector<LivePlayerJuniorFragment> livePlayerJuniorFragmentMembersInjector;

    private DisneyLivePlayerJuniorComponentImpl(
        DisneyLivePlayerJuniorModule disneyLivePlayerJuniorModule) {
      this.disneyLivePlayerJuniorModule = Preconditions.checkNotNull(disneyLivePlayerJuniorModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Memoized per component instance. Keep the arguments in step with
      // DisneyLivePlayerJuniorModule's provider method, in the same order as the regular player's.
      this.provideLivePlayerPresenterProvider =
          DoubleCheck.provider(
              DisneyLivePlayerJuniorModule_ProvideLivePlayerPresenterFactory.create(
                  disneyLivePlayerJuniorModule,
                  provideContextProvider,
                  provideProfileManagerProvider,
                  provideCaptioningRepositoryProvider,
                  provideAudioChangeDetectorProvider,
                  provideUserConfigRepositoryProvider,
                  provideConnectionManagerProvider,
                  provideExternalDisplayCheckerProvider,
                  provideAnalyticsTrackerProvider,
                  provideAnalyticsWatchProvider,
                  provideNavigatorProvider,
                  providerAuthenticationWorkflowProvider,
                  providerAuthorizationWorfklowProvider,
                  provideLiveChannelManagerProvider,
                  providePlayerCreationErrorHandlerProvider,
                  provideAuthenticationManagerProvider));

      this.livePlayerJuniorFragmentMembersInjector =
          LivePlayerJuniorFragment_MembersInjector.create(provideLivePlayerPresenterProvider);
    }

    @Override
    public void inject(LivePlayerJuniorFragment livePlayerJuniverFragment) {
      livePlayerJuniorFragmentMembersInjector.injectMembers(livePlayerJuniverFragment);
    }
  }

  /**
   * Scope for provider selection. Unlike the other scopes, it owns a second module that callers
   * never supply.
   */
  private final class DisneyProviderSelectionComponentImpl implements DisneyProviderSelectionComponent {
    private final DisneyProviderSelectionModule disneyProviderSelectionModule;

    private final SignInFlowModule signInFlowModule;

    private Provider<ProviderSelection.Presenter> provideProviderSelectionPresenterProvider;

    private Provider<SignInFlowManager> provideSignInFlowManagerProvider;

    private MembersInjector<DisneyProviderSelectionActivity>
        disneyProviderSelectionActivityMembersInjector;

    private DisneyProviderSelectionComponentImpl(
        DisneyProviderSelectionModule disneyProviderSelectionModule) {
      this.disneyProviderSelectionModule = Preconditions.checkNotNull(disneyProviderSelectionModule);
      // The sign-in flow module is always created here with its no-argument constructor, so it
      // cannot be replaced from outside.
      this.signInFlowModule = new SignInFlowModule();
      initialize();
    }

    /**
     * The sign-in flow manager provider must be assigned first, because the presenter factory
     * below takes it as an argument.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // Cached, so the presenter always sees a single sign-in flow manager for the life of this
      // component instance.
      this.provideSignInFlowManagerProvider =
          DoubleCheck.provider(
              SignInFlowModule_ProvideSignInFlowManagerFactory.create(
                  signInFlowModule, provideContextProvider));

      // Combines the local sign-in flow manager with application-level providers. The result is
      // memoized, so the activity gets one presenter per component instance.
      this.provideProviderSelectionPresenterProvider =
          DoubleCheck.provider(
              DisneyProviderSelectionModule_ProvideProviderSelectionPresenterFactory.create(
                  disneyProviderSelectionModule,
                  provideProfileManagerProvider,
                  provideSignInFlowManagerProvider,
                  provideDistributorRepositoryProvider,
                  provideAuthenticationManagerProvider,
                  provideNavigatorProvider,
                  provideAnalyticsTrackerProvider));

      this.disneyProviderSelectionActivityMembersInjector =
          DisneyProviderSelectionActivity_MembersInjector.create(
              provideProviderSelectionPresenterProvider);
    }

    @Override
    public void inject(DisneyProviderSelectionActivity disneyProviderSelectionActivity) {
      disneyProviderSelectionActivityMembersInjector.injectMembers(disneyProviderSelectionActivity);
    }
  }
}

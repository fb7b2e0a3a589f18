package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;
import com.evtetec.datg.android.disney.auth.client.DisneyProviderSignInActivity;
import com.evtetec.datg.android.disney.auth.client.ProviderSelectionUnavailableActivity;
import com.evtetec.datg.android.disney.auth.client.ProviderSelectionUnavailableActivity_MembersInjector;
import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.home.HomeHeroRepository;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.ott.DisneyOttApplication;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingComponent;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingDialogFragment;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingDialogFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingModule;
import com.evtetec.datg.android.disney.ott.common.ui.player.TvAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.disney.ott.more.legalinformation.LegalInformation;
import com.evtetec.datg.android.disney.ott.more.legalinformation.LegalInformationFragment_MembersInjector;
import com.evtetec.datg.android.disney.ott.more.nielsen.DisneyNielsenComponent;
import com.evtetec.datg.android.disney.ott.more.nielsen.DisneyNielsenModule;
import com.evtetec.datg.android.disney.ott.more.nielsen.DisneyNielsenModule_ProvideNielsenPresenterFactory;
import com.evtetec.datg.android.disney.ott.more.nielsen.TvDisneyNielsenFragment;
import com.evtetec.datg.android.disney.ott.search.SearchComponent;
import com.evtetec.datg.android.disney.ott.search.SearchModule;
import com.evtetec.datg.android.disney.ott.search.SearchModule_ProvideAdapterItemFactoryFactory;
import com.evtetec.datg.android.disney.ott.search.SearchModule_ProvideSearchPresenterFactory;
import com.evtetec.datg.android.disney.ott.search.SearchModule_ProvideViewProviderFactory;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSignInComponent;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSignInModule;
import com.evtetec.datg.android.disney.ott.signin.DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory;
import com.evtetec.datg.android.disney.search.Search;
import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.player.AreYouStillWatching;
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository;
import com.evtetec.datg.android.starlord.common.workmanager.ThemeManifestDownloadWorker;
import com.evtetec.datg.android.starlord.common.workmanager.ThemeManifestDownloadWorker_MembersInjector;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.signin.ProviderSignIn;
import com.evtetec.datg.android.starlord.signin.ProviderSignInActivity_MembersInjector;
import com.evtetec.datg.android.starlord.signin.SignInFlowManager;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule_ProvideSignInFlowManagerFactory;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication;
import com.evtetec.datg.milano.auth.clientless.viewmodel.ClientlessViewModel;
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow;
import com.evtetec.datg.novacorps.player.AYSWManager;
import com.evtetec.datg.novacorps.player.AudioChangeDetector;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;
import com.evtetec.datg.rocket.DefaultRocketClient;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Root Dagger component for the OTT app. Each field holds a Provider for one binding;
 * subcomponents read these through the static getters below, so a field that is never assigned
 * makes every dependent graph fail with a null provider at first use.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
    /**
     * Root-level providers are assigned only by initialization code that runs before any
     * subcomponent is created; a subcomponent built earlier would capture null providers because
     * its initialize copies the field values at that moment.
     */
    private Provider<Context> provideContextProvider;
    private Provider<Startup.Service> provideStartupServiceProvider;
    private Provider<AnalyticsConfigurationService> provideAnalyticsConfigurationServiceProvider;
    private Provider<ExternalDisplayChecker> provideExternalDisplayCheckerProvider;
    private Provider<Disney.Navigator> provideDisneyNavigatorProvider;
    private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;
    private Provider<Content.Manager> provideContentManagerProvider;
    private Provider<PlayerCreationErrorHandler> providePlayerCreationErrorHandlerProvider;
    private Provider<DefaultRocketClient> provideRocketClientProvider;
    private Provider<Profile.Service> provideProfileServiceProvider;
    private Provider<Profile.RoomRepository> provideProfileRoomRepositoryProvider;
    private Provider<VideoProgressService> provideVideoProgressServiceProvider;
    private Provider<DisneyMessages.Manager> provideDisneyMessagesManagerProvider;
    private Provider<TvDisneyMessages.Manager> provideTvDisneyMessagesManagerProvider;
    private Provider<DeepLink.Manager> provideDeepLinkManagerProvider;
    private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;
    private Provider<AnalyticsWatch> provideAnalyticsWatchProvider;
    private Provider<ProfileResiliency.Repository> provideProfileResiliencyRepositoryProvider;
    private Provider<ClientlessViewModel> provideClientlessViewModelProvider;
    private Provider<ClientlessAuthentication.Manager> provideClientlessAuthenticationManagerProvider;
    private Provider<ConnectionManager> provideConnectionManagerProvider;
    private Provider<Publish.Manager> providePublishManagerProvider;
    private Provider<VideoProgressRepository> provideRemoteVideoProgressRepositoryProvider;
    private Provider<Authentication.Manager> provideAuthenticationManagerProvider;
    private Provider<Authentication.Repository> provideAuthenticationRepositoryProvider;
    private Provider<CastListeningSubject> provideCastListeningSubjectProvider;
    private Provider<CaptioningRepository> provideCaptioningRepositoryProvider;
    private Provider<SearchableRepository> provideAppSideProvider;
    private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;
    private Provider<HomeHeroRepository> provideHomeHeroRepositoryProvider;
    private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;
    private Provider<HeartbeatTracker> provideHeartbeatTrackerProvider;
    private Provider<AYSWManager> provideAreYouStillWatchingManagerProvider;
    private Provider<AudioChangeDetector> provideAudioChangeDetectorProvider;
    private Provider<String> provideVersionNameProvider;
    private Provider<ThemeManifestManager> provideThemeManifestManagerProvider;
    private Provider<CastManager> provideCastManagerProvider;
    private Provider<Profile.Manager> provideProfileManagerProvider;
    private Provider<ClientAuthentication.Manager> provideTvAuthenticationManagerProvider;
    private Provider<ApplicationPlatform> provideAdobeConcurrencyApplicationPlatformProvider;
    private Provider<String> provideAppNameProvider;
    private Provider<Profile.Repository> provideProfileRepositoryProvider;
    private Provider<String> provideaAdobeConcurrencyIdProvider;
    private Provider<AuthenticationWorkflow> providerAuthenticationWorkflowProvider;
    private Provider<AuthorizationWorkflow> providerAuthorizationWorfklowProvider;

    /**
     * These static getters let the inner subcomponent classes reach root providers through the
     * outer instance. They return raw Provider types, so the element type is checked only where
     * the factory consumes it.
     */
    static Provider getPlayerCreationErrorHandlerProvider(DaggerDisneyApplicationComponent root) {
      return root.providePlayerCreationErrorHandlerProvider;
    }

    static Provider getProfileManagerProvider(DaggerDisneyApplicationComponent root) {
      return root.provideProfileManagerProvider;
    }

    static Provider getProfileRepositoryProvider(DaggerDisneyApplicationComponent root) {
      return root.provideProfileRepositoryProvider;
    }

    static Provider getProfileResiliencyRepositoryProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideProfileResiliencyRepositoryProvider;
    }

    static Provider getProfileRoomRepositoryProvider(DaggerDisneyApplicationComponent root) {
      return root.provideProfileRoomRepositoryProvider;
    }

    static Provider getProfileServiceProvider(DaggerDisneyApplicationComponent root) {
      return root.provideProfileServiceProvider;
    }

    static Provider getPublishManagerProvider(DaggerDisneyApplicationComponent root) {
      return root.providePublishManagerProvider;
    }

    static Provider getRemoteVideoProgressRepositoryProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideRemoteVideoProgressRepositoryProvider;
    }

    static Provider getStartupServiceProvider(DaggerDisneyApplicationComponent root) {
      return root.provideStartupServiceProvider;
    }

    static Provider getThemeManifestManagerProvider(DaggerDisneyApplicationComponent root) {
      return root.provideThemeManifestManagerProvider;
    }

    static Provider getTvAuthenticationManagerProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideTvAuthenticationManagerProvider;
    }

    static Provider getTvDisneyMessagesManagerProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideTvDisneyMessagesManagerProvider;
    }

    static Provider getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent root) {
      return root.provideUserConfigRepositoryProvider;
    }

    static Provider getVersionNameProvider(DaggerDisneyApplicationComponent root) {
      return root.provideVersionNameProvider;
    }

    static Provider getVideoProgressServiceProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideVideoProgressServiceProvider;
    }

    /**
     * The field behind this getter is spelled provideaAdobeConcurrencyIdProvider; renaming either
     * side requires changing both.
     */
    static Provider getAdobeConcurrencyIdProvider(DaggerDisneyApplicationComponent root) {
      return root.provideaAdobeConcurrencyIdProvider;
    }

    static Provider getAuthenticationWorkflowProvider(
        DaggerDisneyApplicationComponent root) {
      return root.providerAuthenticationWorkflowProvider;
    }

    static Provider getAuthorizationWorkflowProvider(
        DaggerDisneyApplicationComponent root) {
      // The field name keeps the Worfklow spelling; the getter name differs from it.
      return root.providerAuthorizationWorfklowProvider;
    }

    static Provider getAdobeConcurrencyApplicationPlatformProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideAdobeConcurrencyApplicationPlatformProvider;
    }

    static Provider getAnalyticsConfigurationServiceProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideAnalyticsConfigurationServiceProvider;
    }

    /**
     * Builder is the only public way to create this component; the constructor is not exposed
     * here.
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Each call delegates to the provider, so whether the same client comes back every time
     * depends on how that provider was wrapped, not on this method.
     */
    @Override
    public DefaultRocketClient rocketClient() {
      return provideRocketClientProvider.get();
    }

    static Provider getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent root) {
      return root.provideAnalyticsTrackerProvider;
    }

    static Provider getAnalyticsWatchProvider(DaggerDisneyApplicationComponent root) {
      return root.provideAnalyticsWatchProvider;
    }

    static Provider getAppNameProvider(DaggerDisneyApplicationComponent root) {
      return root.provideAppNameProvider;
    }

    static Provider getAppSideProvider(DaggerDisneyApplicationComponent root) {
      return root.provideAppSideProvider;
    }

    static Provider getAreYouStillWatchingManagerProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideAreYouStillWatchingManagerProvider;
    }

    static Provider getAudioChangeDetectorProvider(DaggerDisneyApplicationComponent root) {
      return root.provideAudioChangeDetectorProvider;
    }

    static Provider getAuthenticationManagerProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideAuthenticationManagerProvider;
    }

    /**
     * Members injection sets fields on an existing activity rather than constructing it. It must
     * run before the activity touches its message manager, or that field is still null.
     */
    private ProviderSelectionUnavailableActivity injectProviderSelectionUnavailableActivity(
        ProviderSelectionUnavailableActivity activity) {
      ProviderSelectionUnavailableActivity_MembersInjector.injectMessageManager(activity,
          provideDisneyMessagesManagerProvider.get());
      return activity;
    }

    /**
     * The worker receives its manifest manager through field injection because the worker is
     * created by WorkManager, not by this graph; the manager must be injected before the worker's
     * work runs.
     */
    private ThemeManifestDownloadWorker injectThemeManifestDownloadWorker(
        ThemeManifestDownloadWorker worker) {
      ThemeManifestDownloadWorker_MembersInjector.injectManifestManager(worker,
          provideThemeManifestManagerProvider.get());
      return worker;
    }

    static Provider getAuthenticationRepositoryProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideAuthenticationRepositoryProvider;
    }

    static Provider getCaptioningRepositoryProvider(DaggerDisneyApplicationComponent root) {
      return root.provideCaptioningRepositoryProvider;
    }

    static Provider getCastListeningSubjectProvider(DaggerDisneyApplicationComponent root) {
      return root.provideCastListeningSubjectProvider;
    }

    static Provider getCastManagerProvider(DaggerDisneyApplicationComponent root) {
      return root.provideCastManagerProvider;
    }

    static Provider getClientlessAuthenticationManagerProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideClientlessAuthenticationManagerProvider;
    }

    static Provider getClientlessViewModelProvider(DaggerDisneyApplicationComponent root) {
      return root.provideClientlessViewModelProvider;
    }

    static Provider getConnectionManagerProvider(DaggerDisneyApplicationComponent root) {
      return root.provideConnectionManagerProvider;
    }

    static Provider getContentManagerProvider(DaggerDisneyApplicationComponent root) {
      return root.provideContentManagerProvider;
    }

    static Provider getContextProvider(DaggerDisneyApplicationComponent root) {
      return root.provideContextProvider;
    }

    static Provider getDeepLinkManagerProvider(DaggerDisneyApplicationComponent root) {
      return root.provideDeepLinkManagerProvider;
    }

    static Provider getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent root) {
      return root.provideDisneyMessagesManagerProvider;
    }

    static Provider getDisneyNavigatorProvider(DaggerDisneyApplicationComponent root) {
      return root.provideDisneyNavigatorProvider;
    }

    static Provider getExternalDisplayCheckerProvider(
        DaggerDisneyApplicationComponent root) {
      return root.provideExternalDisplayCheckerProvider;
    }

    static Provider getFavoriteRepositoryProvider(DaggerDisneyApplicationComponent root) {
      return root.provideFavoriteRepositoryProvider;
    }

    static Provider getGeoStatusKylnProvider(DaggerDisneyApplicationComponent root) {
      return root.provideGeoStatusKylnProvider;
    }

    static Provider getHeartbeatTrackerProvider(DaggerDisneyApplicationComponent root) {
      return root.provideHeartbeatTrackerProvider;
    }

    static Provider getHomeHeroRepositoryProvider(DaggerDisneyApplicationComponent root) {
      return root.provideHomeHeroRepositoryProvider;
    }

    @Override
    public CastListeningSubject castListeningSubject() {
      return provideCastListeningSubjectProvider.get();
    }

    /**
     * Intentionally a no-op: the application type has no members that this component injects, so
     * calling it changes nothing.
     */
    @Override
    public void inject(DisneyOttApplication application) {}

    /**
     * Subcomponent for provider sign-in screens. It shares the root graph through
     * DaggerDisneyApplicationComponent.this, so root singletons are the same instances here as
     * elsewhere.
     */
    private final class DisneyProviderSignInComponentImpl implements DisneyProviderSignInComponent {
      private Provider<ProviderSignIn.Presenter> provideProviderSignInPresenterProvider;
      private Provider<SignInFlowManager> provideSignInFlowManagerProvider;
      /**
       * A fresh SignInFlowModule is created per subcomponent instance, so the sign-in flow manager
       * is scoped to this subcomponent and not shared across sign-in screens.
       */
      private final SignInFlowModule signInFlowModule = new SignInFlowModule();

      private DisneyProviderSignInComponentImpl(DisneyProviderSignInModule module) {
        initialize(module);
      }

      /**
       * Order matters: the flow manager provider is assigned first because the presenter factory
       * takes it as an argument; swapping the two statements would hand the factory a null
       * provider.
       */
      private void initialize(DisneyProviderSignInModule module) {
        // DoubleCheck memoizes the result, so one flow manager exists per subcomponent even if
        // several consumers ask for it.
        provideSignInFlowManagerProvider = DoubleCheck.provider(SignInFlowModule_ProvideSignInFlowManagerFactory.create(signInFlowModule,
            DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this)));
        // Dependency argument order must match the factory's create signature exactly; the
        // compiler only catches mismatches when the types differ, and several arguments are raw
        // Providers.
        provideProviderSignInPresenterProvider = DoubleCheck.provider(DisneyProviderSignInModule_ProvideProviderSignInPresenterFactory.create(module,
            DaggerDisneyApplicationComponent.getTvAuthenticationManagerProvider(DaggerDisneyApplicationComponent.this),
            provideSignInFlowManagerProvider,
            DaggerDisneyApplicationComponent.getGeoStatusKylnProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getUserConfigRepositoryProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
      }

      /**
       * The presenter is memoized, so injecting two activities through the same subcomponent gives
       * both the same presenter instance.
       */
      private DisneyProviderSignInActivity injectDisneyProviderSignInActivity(DisneyProviderSignInActivity activity) {
        ProviderSignInActivity_MembersInjector.injectPresenter(activity,
            provideProviderSignInPresenterProvider.get());
        return activity;
      }

      @Override
      public void inject(DisneyProviderSignInActivity activity) {
        injectDisneyProviderSignInActivity(activity);
      }
    }

    /**
     * Subcomponent for the "are you still watching" dialog. It depends only on its module and on
     * nothing from the root graph.
     */
    private final class TvAreYouStillWatchingComponentImpl implements TvAreYouStillWatchingComponent {
      private Provider<AreYouStillWatching.ViewProvider> provideAreYouStillWatchingViewProvider;

      private TvAreYouStillWatchingComponentImpl(TvAreYouStillWatchingModule module) {
        initialize(module);
      }

      /**
       * The view provider is memoized per subcomponent; a new subcomponent yields a new view
       * provider.
       */
      private void initialize(TvAreYouStillWatchingModule module) {
        provideAreYouStillWatchingViewProvider = DoubleCheck.provider(TvAreYouStillWatchingModule_ProvideAreYouStillWatchingViewProviderFactory.create(module));
      }

      /**
       * Injection must happen before the fragment uses its view provider, typically before its
       * views are created.
       */
      private TvAreYouStillWatchingDialogFragment injectTvAreYouStillWatchingDialogFragment(TvAreYouStillWatchingDialogFragment fragment) {
        TvAreYouStillWatchingDialogFragment_MembersInjector.injectViewProvider(fragment,
            provideAreYouStillWatchingViewProvider.get());
        return fragment;
      }

      @Override
      public void inject(TvAreYouStillWatchingDialogFragment fragment) {
        injectTvAreYouStillWatchingDialogFragment(fragment);
      }
    }

    /**
     * Subcomponent for the Nielsen screen. It binds a LegalInformation presenter, which is why
     * injection goes through the LegalInformationFragment members injector.
     */
    private final class DisneyNielsenComponentImpl implements DisneyNielsenComponent {
      private Provider<LegalInformation.Presenter> provideNielsenPresenterProvider;

      private DisneyNielsenComponentImpl(DisneyNielsenModule module) {
        initialize(module);
      }

      /**
       * Four root providers feed the presenter factory; the argument order follows the factory's
       * create signature.
       */
      private void initialize(DisneyNielsenModule module) {
        provideNielsenPresenterProvider = DoubleCheck.provider(DisneyNielsenModule_ProvideNielsenPresenterFactory.create(module,
            DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this)));
      }

      /**
       * The TvDisneyNielsenFragment is injected as a LegalInformation fragment. Only the presenter
       * field declared on that base type is set here.
       */
      private TvDisneyNielsenFragment injectTvDisneyNielsenFragment(TvDisneyNielsenFragment fragment) {
        LegalInformationFragment_MembersInjector.injectPresenter(fragment, provideNielsenPresenterProvider.get());
        return fragment;
      }

      @Override
      public void inject(TvDisneyNielsenFragment fragment) {
        injectTvDisneyNielsenFragment(fragment);
      }
    }

    /**
     * Search subcomponent. It exposes no inject method in the shown code, so its providers are
     * reachable only from within this class.
     */
    private final class SearchComponentImpl implements SearchComponent {
      private Provider<AdapterItem.Factory> provideAdapterItemFactoryProvider;
      private Provider<Search.Presenter> provideSearchPresenterProvider;
      private Provider<Search.ViewProvider> provideViewProvider;

      private SearchComponentImpl(SearchModule module) {
        initialize(module);
      }

      /**
       * Order matters: the presenter provider must be assigned before the adapter item factory,
       * which receives that provider as a dependency. The view provider has no dependencies and
       * could be assigned at any point.
       */
      private void initialize(SearchModule module) {
        // Memoized per subcomponent instance, as are the other two search bindings.
        provideViewProvider = DoubleCheck.provider(SearchModule_ProvideViewProviderFactory.create(module));
        provideSearchPresenterProvider = DoubleCheck.provider(SearchModule_ProvideSearchPresenterFactory.create(module,
            DaggerDisneyApplicationComponent.getDisneyNavigatorProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getDisneyMessagesManagerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getAnalyticsTrackerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getContentManagerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getPublishManagerProvider(DaggerDisneyApplicationComponent.this),
            DaggerDisneyApplicationComponent.getProfileManagerProvider(DaggerDisneyApplicationComponent.this)));
        // The adapter item factory shares the memoized search presenter, so items and screen talk
        // to one presenter instance.
        provideAdapterItemFactoryProvider = DoubleCheck.provider(SearchModule_ProvideAdapterItemFactoryFactory.create(module,
            DaggerDisneyApplicationComponent.getContextProvider(DaggerDisneyApplicationComponent.this),
            provideSearchPresenterProvider));
      }
    }

}

package com.evtetec.datg.android.disney.ott.common.di;

import android.app.Application;
import android.content.Context;
import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.home.HomeHeroRepository;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker;
import com.evtetec.datg.android.starlord.analytics.kochava.Kochava;
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.newrelic.NewRelicTracker;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker;
import com.evtetec.datg.android.starlord.authentication.StoragePermission;
import com.evtetec.datg.android.starlord.chromecast.Cast;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker;
import com.evtetec.datg.android.starlord.common.LifecycleTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.Router;
import com.evtetec.datg.android.starlord.common.ThemeManifestAssetsCache;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.di.ApiModule;
import com.evtetec.datg.android.starlord.common.di.CacheModule;
import com.evtetec.datg.android.starlord.common.di.CastModule;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.manager.ThemeManifestManager;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository;
import com.evtetec.datg.android.starlord.database.DisneyDatabase;
import com.evtetec.datg.android.starlord.database.profile.ProfileDao;
import com.evtetec.datg.android.starlord.database.profile.ProfileRewardsDao;
import com.evtetec.datg.android.starlord.database.thememanifest.ThemeManifestDao;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.ProfileRewards;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;
import com.evtetec.datg.kyln.KylnInternalStorage;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication;
import com.evtetec.datg.milano.auth.clientless.viewmodel.ClientlessViewModel;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow;
import com.evtetec.datg.novacorps.player.AYSWManager;
import com.evtetec.datg.novacorps.player.AudioChangeDetector;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;
import com.evtetec.datg.rocket.DefaultRocketClient;

import java.io.File;

import javax.inject.Provider;

/**
 * Implements DisneyApplicationComponent by keeping one javax.inject Provider per binding.
 * Consumers call get() on a Provider rather than holding an instance, so each binding's scope
 * decides whether a call returns a shared object or a new one.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  /**
   * The Provider fields are not final because they are assigned in initialize after construction
   * rather than in their declarations. A provider whose dependencies come later in this list must
   * be assigned after them, or it would capture a null Provider.
   */
  private Provider<Authentication.Repository> provideAuthenticationRepositoryProvider;

  private Provider<ContentAvailabilityChecker> provideContentAvailabilityCheckerProvider;

  private Provider<DefaultRocketClient> provideRocketClientProvider;

  private Provider<PlayerCreationErrorHandler> providePlayerCreationErrorHandlerProvider;

  private Provider<ThemeManifestManager> provideThemeManifestManagerProvider;

  private Provider<ClientAuthentication.Manager> provideTvAuthenticationManagerProvider;

  private Provider<DisneyMessages.Manager> provideDisneyMessagesManagerProvider;

  private Provider<TvDisneyMessages.Manager> provideTvDisneyMessagesManagerProvider;

  private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;

  private Provider<Content.Service> provideContentServiceProvider;

  private Provider<Content.Manager> provideContentManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<AudioChangeDetector> provideAudioChangeDetectorProvider;

  private Provider<Disney.Navigator> provideDisneyNavigatorProvider;

  private Provider<Router> provideRouterProvider;

  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<AnalyticsConfigurationService> provideAnalyticsConfigurationServiceProvider;

  private Provider<AnalyticsWatch> provideAnalyticsWatchProvider;

  private Provider<ExternalDisplayChecker> provideExternalDisplayCheckerProvider;

  private Provider<Kochava.Tracker> provideKochavaTrackerProvider;

  private Provider<KochavaConfigurationFactory> provideKochavaConfigurationFactoryProvider;

  private Provider<CastManager> provideCastManagerProvider;

  private Provider<ThemeManifestDao> provideThemeManifestDaoProvider;

  private Provider<DisneyDatabase> provideDisneyDatabaseProvider;

  /**
   * Several bindings share the type Provider<String>, including app name, device id, version name,
   * application id, locale, config url, config version and the comScore values. They are told
   * apart only by field name. Passing one where another is expected still compiles, so check the
   * name, not the type, when wiring these.
   */
  private Provider<String> provideAppNameProvider;

  private Provider<String> provideDeviceIdProvider;

  private Provider<OmnitureConfiguration.EnvironmentData> provideOmnitureEnvironmentDataProvider;

  private Provider<OmnitureConfigurationFactory> provideOmnitureConfigurationFactoryProvider;

  private Provider<OmnitureTracker> provideOmnitureTrackerProvider;

  private Provider<Application> provideApplicationProvider;

  private Provider<Brand> provideBrandProvider;

  private Provider<KylnInternalStorage> provideCaptioningKylnProvider;

  private Provider<ConnectionManager> provideConnectionManagerProvider;

  /**
   * A boxed Boolean. A caller that unboxes the result of get() would throw if the binding ever
   * yielded null.
   */
  private Provider<Boolean> provideIsKindleProvider;

  private Provider<ClientlessViewModel> provideClientlessViewModelProvider;

  private Provider<String> provideVersionNameProvider;

  private Provider<NielsenConfigurationFactory> provideNielsenConfigurationFactoryProvider;

  private Provider<NielsenTracker> provideNielsenTrackerProvider;

  private Provider<ProfileResiliency.Repository> provideProfileResiliencyRepositoryProvider;

  /**
   * The remote and local video progress bindings (see also the local fields at the end) have
   * identical types. The field name is the only thing that separates the remote handler and
   * repository from the local ones.
   */
  private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

  /**
   * Remote counterpart of provideLocalVideoProgressRepositoryProvider. Both are
   * Provider<VideoProgressRepository>, so the compiler cannot catch a swap between them.
   */
  private Provider<VideoProgressRepository> provideRemoteVideoProgressRepositoryProvider;

  private Provider<VideoProgressService> provideVideoProgressServiceProvider;

  private Provider<HeartbeatConfigurationFactory> provideHeartbeatConfigurationFactoryProvider;

  private Provider<HeartbeatTracker> provideHeartbeatTrackerProvider;

  private Provider<CastVideoProgressManager> provideVideoProgressManagerProvider;

  private Provider<ThemeManifestAssetsCache> provideThemeManifestAssetsCacheProvider;

  private Provider<CaptioningRepository> provideCaptioningRepositoryProvider;

  private Provider<ClientAuthentication.Service> provideClientAuthenticationServiceProvider;

  private Provider<Messages.Manager> provideMessagesManagerProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<Profile.RoomRepository> provideProfileRoomRepositoryProvider;

  private Provider<Profile.Service> provideProfileServiceProvider;

  private Provider<Messages.Repository> provideMessagesRepositoryProvider;

  private Provider<ClientlessAuthentication.Service> provideClientlessAuthenticationServiceProvider;

  private Provider<ClientlessAuthentication.Manager> provideClientlessAuthenticationManagerProvider;

  private Provider<Profile.Repository> provideProfileRepositoryProvider;

  private Provider<LifecycleTracker> provideLifecycleTrackerProvider;

  private Provider<Publish.Manager> providePublishManagerProvider;

  private Provider<DeepLink.Manager> provideDeepLinkManagerProvider;

  private Provider<Startup.Service> provideStartupServiceProvider;

  private Provider<ComScoreTracker> provideComScoreTrackerProvider;

  private Provider<ComScoreConfigurationFactory> provideComScoreConfigurationFactoryProvider;

  private Provider<ProfileRewardsDao> provideProfileRewardsDaoProvider;

  private Provider<ProfileRewards.Repository> provideProfileRewardsRepositoryProvider;

  private Provider<Cast.LiveLoader> provideCastLiveLoadingManagerProvider;

  private Provider<CastListeningSubject> provideCastListeningSubjectProvider;

  private Provider<NewRelicTracker> provideNewRelicTrackerProvider;

  private Provider<NewRelicConfigurationFactory> provideNewRelicConfigurationFactoryProvider;

  private Provider<Profile.Manager> provideProfileManagerProvider;

  private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;

  private Provider<StoragePermission.Handler> provideStoragePermissionHandlerProvider;

  private Provider<Authentication.Manager> provideAuthenticationManagerProvider;

  private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

  private Provider<ProfileDao> provideProfileDaoProvider;

  private Provider<String> provideApplicationIdProvider;

  private Provider<LiveChannelManager> provideLiveChannelManagerProvider;

  private Provider<HomeHeroRepository> provideHomeHeroRepositoryProvider;

  private Provider<String> provideLocaleProvider;

  private Provider<String> provideConfigUrlProvider;

  private Provider<String> provideConfigVersionProvider;

  private Provider<File> provideCacheFileProvider;

  /**
   * This name is kept exactly as spelled. Any code that refers to the field must use the same
   * spelling.
   */
  private Provider<String> provideaAdobeConcurrencyIdProvider;

  private Provider<ApplicationPlatform> provideAdobeConcurrencyApplicationPlatformProvider;

  private Provider<String> provideComscorePublisherProvider;

  /**
   * This provider carries a value named as a secret, next to the publisher, publisher id and app
   * name providers that share its String type.
   */
  private Provider<String> provideComscorePublisherSecretProvider;

  private Provider<String> provideComscorePublisherIdProvider;

  private Provider<String> provideComscoreAppNameProvider;

  /**
   * A second Provider<Boolean>, separate from provideStoragePermissionHandlerProvider. It yields a
   * flag, not the handler.
   */
  private Provider<Boolean> provideStoragePermissionProvider;

  private Provider<AuthenticationWorkflow> providerAuthenticationWorkflowProvider;

  private Provider<g4.o_2<String>> provideAdvertiserIdProvider;

  /**
   * This name is kept exactly as spelled, alongside providerAuthenticationWorkflowProvider.
   */
  private Provider<AuthorizationWorkflow> providerAuthorizationWorfklowProvider;

  private Provider<SearchableRepository> provideAppSideProvider;

  private Provider<AYSWManager> provideAreYouStillWatchingManagerProvider;

  /**
   * Local counterpart of provideRemoteVideoProgressRepositoryProvider, with the same declared
   * type.
   */
  private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;

  /**
   * Local counterpart of provideRemoteVideoProgressHandlerProvider, with the same declared type.
   */
  private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

  /**
   * The constructor is private, so instances can only be created from inside this class. It takes
   * all nine modules at once, and every provider field is filled in during construction before the
   * object is handed out.
   */
  private DaggerDisneyApplicationComponent(DisneyOttAnalyticsModule disneyOttAnalyticsModuleParam,
      ApplicationModule applicationModuleParam, ApiModule apiModuleParam,
      TvManagerModule tvManagerModuleParam, RepositoryModule repositoryModuleParam,
      CastModule castModuleParam, DisneyModule disneyModuleParam, DatabaseModule databaseModuleParam,
      CacheModule cacheModuleParam) {
    // The modules are forwarded in the same order the constructor receives them. Each has a
    // distinct type, so a reordering fails to compile rather than silently mixing modules up.
    initialize(disneyOttAnalyticsModuleParam, applicationModuleParam, apiModuleParam, tvManagerModuleParam, repositoryModuleParam, castModuleParam, disneyModuleParam, databaseModuleParam, cacheModuleParam);
  }

}

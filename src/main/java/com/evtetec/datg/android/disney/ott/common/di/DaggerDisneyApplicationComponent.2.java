package com.evtetec.datg.android.disney.ott.common.di;

import android.app.Application;
import android.content.Context;
import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.home.HomeHeroRepository;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideAdvertiserIdProviderFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideAnalyticsTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideAnalyticsWatchFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideComScoreConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideComScoreTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideHeartbeatTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideKochavaConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideKochavaTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideNewRelicConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideNewRelicTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideNielsenConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideNielsenTrackerFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideOmnitureConfigurationFactoryFactory;
import com.evtetec.datg.android.disney.ott.analytics.DisneyOttAnalyticsModule_ProvideOmnitureTrackerFactory;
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
import com.evtetec.datg.android.starlord.chromecast.Cast;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker;
import com.evtetec.datg.android.starlord.common.LifecycleTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.di.ApiModule;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideContentAvailabilityCheckerFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideContentServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideProfileServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideStartupServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideVideoProgressServiceFactory;
import com.evtetec.datg.android.starlord.common.di.CacheModule;
import com.evtetec.datg.android.starlord.common.di.CacheModule_ProvideThemeManifestAssetsCacheFactory;
import com.evtetec.datg.android.starlord.common.di.CastModule;
import com.evtetec.datg.android.starlord.common.di.CastModule_ProvideCastManagerFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideDisneyDatabaseFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideProfileDaoFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideProfileRewardsDaoFactory;
import com.evtetec.datg.android.starlord.common.di.DatabaseModule_ProvideThemeManifestDaoFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideAppSideFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideAuthenticationRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideCaptioningKylnFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideCaptioningRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideFavoriteRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideGeoStatusKylnFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideLocalVideoProgressRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideProfileRewardsRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideProfileRoomRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideUserConfigRepositoryFactory;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository;
import com.evtetec.datg.android.starlord.database.DisneyDatabase;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;
import com.evtetec.datg.kyln.KylnInternalStorage;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.milano.auth.client.core.ClientAuthentication;
import com.evtetec.datg.milano.auth.clientless.ClientlessAuthentication;
import com.evtetec.datg.milano.auth.clientless.viewmodel.ClientlessViewModel;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.player.AYSWManager;
import com.evtetec.datg.novacorps.player.AudioChangeDetector;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;

import dagger.internal.DoubleCheck;

import java.io.File;

import javax.inject.Provider;

/**
 * Dagger component that builds the application-wide object graph. Each field holds a Provider, and
 * the graph is wired once in initialize. Code that needs an object asks its Provider instead of
 * building the object itself.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  private Provider<ApplicationPlatform>
      provideAdobeConcurrencyApplicationPlatformProvider;

  private Provider<g4.o_2<String>>
      provideAdvertiserIdProvider;

  private Provider<AnalyticsConfigurationService>
      provideAnalyticsConfigurationServiceProvider;

  private Provider<AnalyticsTracker>
      provideAnalyticsTrackerProvider;

  private Provider<AnalyticsWatch>
      provideAnalyticsWatchProvider;

  private Provider<String>
      provideAppNameProvider;

  private Provider<SearchableRepository>
      provideAppSideProvider;

  private Provider<String>
      provideApplicationIdProvider;

  private Provider<Application>
      provideApplicationProvider;

  private Provider<AYSWManager>
      provideAreYouStillWatchingManagerProvider;

  private Provider<AudioChangeDetector>
      provideAudioChangeDetectorProvider;

  private Provider<Authentication.Manager>
      provideAuthenticationManagerProvider;

  private Provider<Authentication.Repository>
      provideAuthenticationRepositoryProvider;

  private Provider<Brand>
      provideBrandProvider;

  private Provider<File>
      provideCacheFileProvider;

  private Provider<KylnInternalStorage>
      provideCaptioningKylnProvider;

  private Provider<CaptioningRepository>
      provideCaptioningRepositoryProvider;

  private Provider<CastListeningSubject>
      provideCastListeningSubjectProvider;

  private Provider<Cast.LiveLoader>
      provideCastLiveLoadingManagerProvider;

  private Provider<CastManager>
      provideCastManagerProvider;

  private Provider<ClientAuthentication.Service>
      provideClientAuthenticationServiceProvider;

  private Provider<ClientlessAuthentication.Manager>
      provideClientlessAuthenticationManagerProvider;

  private Provider<ClientlessAuthentication.Service>
      provideClientlessAuthenticationServiceProvider;

  private Provider<ClientlessViewModel>
      provideClientlessViewModelProvider;

  private Provider<ComScoreConfigurationFactory>
      provideComScoreConfigurationFactoryProvider;

  private Provider<ComScoreTracker>
      provideComScoreTrackerProvider;

  private Provider<String>
      provideComscoreAppNameProvider;

  private Provider<String>
      provideComscorePublisherIdProvider;

  private Provider<String>
      provideComscorePublisherProvider;

  private Provider<String>
      provideComscorePublisherSecretProvider;

  private Provider<String>
      provideConfigUrlProvider;

  private Provider<String>
      provideConfigVersionProvider;

  private Provider<ConnectionManager>
      provideConnectionManagerProvider;

  private Provider<ContentAvailabilityChecker>
      provideContentAvailabilityCheckerProvider;

  private Provider<Content.Manager>
      provideContentManagerProvider;

  private Provider<Content.Service>
      provideContentServiceProvider;

  private Provider<Context>
      provideContextProvider;

  private Provider<DeepLink.Manager>
      provideDeepLinkManagerProvider;

  private Provider<String>
      provideDeviceIdProvider;

  private Provider<DisneyDatabase>
      provideDisneyDatabaseProvider;

  private Provider<DisneyMessages.Manager>
      provideDisneyMessagesManagerProvider;

  private Provider<Disney.Navigator>
      provideDisneyNavigatorProvider;

  private Provider<ExternalDisplayChecker>
      provideExternalDisplayCheckerProvider;

  private Provider<FavoriteRepository>
      provideFavoriteRepositoryProvider;

  private Provider<GeoStatusRepository>
      provideGeoStatusKylnProvider;

  private Provider<HeartbeatConfigurationFactory>
      provideHeartbeatConfigurationFactoryProvider;

  private Provider<HeartbeatTracker>
      provideHeartbeatTrackerProvider;

  private Provider<HomeHeroRepository>
      provideHomeHeroRepositoryProvider;

  private Provider<Boolean>
      provideIsKindleProvider;

  private Provider<KochavaConfigurationFactory>
      provideKochavaConfigurationFactoryProvider;

  private Provider<Kochava.Tracker>
      provideKochavaTrackerProvider;

  private Provider<LifecycleTracker>
      provideLifecycleTrackerProvider;

  private Provider<LiveChannelManager>
      provideLiveChannelManagerProvider;

  private Provider<VideoProgressHandler>
      provideLocalVideoProgressHandlerProvider;

  private Provider<VideoProgressRepository>
      provideLocalVideoProgressRepositoryProvider;

  private Provider<String>
      provideLocaleProvider;

  private Provider<Messages.Manager>
      provideMessagesManagerProvider;

  private Provider<Messages.Repository>
      provideMessagesRepositoryProvider;

  private Provider<Navigator>
      provideNavigatorProvider;

  private Provider<NewRelicConfigurationFactory>
      provideNewRelicConfigurationFactoryProvider;

  private Provider<NewRelicTracker>
      provideNewRelicTrackerProvider;

  private Provider<NielsenConfigurationFactory>
      provideNielsenConfigurationFactoryProvider;

  private Provider<NielsenTracker>
      provideNielsenTrackerProvider;

  private Provider<OmnitureConfigurationFactory>
      provideOmnitureConfigurationFactoryProvider;

  private Provider<OmnitureConfiguration.EnvironmentData>
      provideOmnitureEnvironmentDataProvider;

  /**
   * Creates every Provider in an order where each one comes after the Providers it depends on. A
   * factory keeps the Provider reference it is given at create time. If a dependency's field were
   * assigned later, the factory would hold the null that was there at that moment, and would fail
   * only when first used. Keep this order when adding or moving lines.
   */
  private void initialize(final DisneyOttAnalyticsModule disneyOttAnalyticsModule, final ApplicationModule applicationModule, final ApiModule apiModule, final TvManagerModule tvManagerModule, final RepositoryModule repositoryModule, final CastModule castModule, final DisneyModule disneyModule, final DatabaseModule databaseModule, final CacheModule cacheModule) {
    // DoubleCheck.provider memoizes the wrapped factory: the first get() builds the instance, and
    // every later get() returns that same instance, with the first creation locked across threads.
    // So every wrapped binding here is a single shared instance for the life of this component.
    this.provideCastListeningSubjectProvider = DoubleCheck.provider(ApplicationModule_ProvideCastListeningSubjectFactory.create(applicationModule));
    // Almost every later binding takes the Context. It has no dependencies of its own, so it is
    // assigned near the top, before anything that reads it.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModule));
    // Not wrapped in DoubleCheck, so every get() calls the module method again and may return a
    // new File. Only the Rocket client below reads it, and that client is memoized, so in practice
    // it is read once.
    this.provideCacheFileProvider = ApplicationModule_ProvideCacheFileFactory.create(applicationModule, this.provideContextProvider);
    // Built from the cache File above. Because this binding is memoized, the cache location is
    // fixed by the first get() and is not looked up again.
    this.provideRocketClientProvider = DoubleCheck.provider(ApplicationModule_ProvideRocketClientFactory.create(applicationModule, this.provideCacheFileProvider));
    // A single shared database instance. The theme manifest, profile and profile rewards DAOs are
    // all built from it, so they share one database.
    this.provideDisneyDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDisneyDatabaseFactory.create(databaseModule, this.provideContextProvider));
    // Depends on the database provider assigned just above. Moving this line above it would hand
    // the factory a null provider.
    this.provideThemeManifestDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideThemeManifestDaoFactory.create(databaseModule, this.provideDisneyDatabaseProvider));
    this.provideThemeManifestAssetsCacheProvider = DoubleCheck.provider(CacheModule_ProvideThemeManifestAssetsCacheFactory.create(cacheModule));
    this.provideClientlessAuthenticationServiceProvider = DoubleCheck.provider(TvManagerModule_ProvideClientlessAuthenticationServiceFactory.create(tvManagerModule, this.provideContextProvider));
    this.provideAuthenticationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAuthenticationRepositoryFactory.create(repositoryModule, this.provideContextProvider));
    // The clientless manager needs both the clientless service and the authentication repository,
    // so both are assigned before this line.
    this.provideClientlessAuthenticationManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideClientlessAuthenticationManagerFactory.create(tvManagerModule, this.provideContextProvider, this.provideClientlessAuthenticationServiceProvider, this.provideAuthenticationRepositoryProvider));
    // The general Authentication.Manager is built from the clientless manager. Content,
    // availability checks, casting, heartbeat, Omniture environment data and live channels all
    // read this same instance.
    this.provideAuthenticationManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideAuthenticationManagerFactory.create(tvManagerModule, this.provideClientlessAuthenticationManagerProvider));
    this.provideProfileDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideProfileDaoFactory.create(databaseModule, this.provideDisneyDatabaseProvider));
    this.provideProfileServiceProvider = DoubleCheck.provider(ApiModule_ProvideProfileServiceFactory.create(apiModule));
    this.provideProfileRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideProfileRepositoryFactory.create(disneyModule, this.provideContextProvider));
    this.provideProfileRoomRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideProfileRoomRepositoryFactory.create(repositoryModule, this.provideProfileDaoProvider, this.provideProfileServiceProvider, this.provideContextProvider, this.provideProfileRepositoryProvider));
    // The content service depends on authentication and on the profile room repository. Those in
    // turn need the profile DAO, the profile service and the profile repository, which is why
    // those are assigned first.
    this.provideContentServiceProvider = DoubleCheck.provider(ApiModule_ProvideContentServiceFactory.create(apiModule, this.provideAuthenticationManagerProvider, this.provideProfileRoomRepositoryProvider));
    // Theme manifests combine the DAO, the asset cache and the content service. All three are
    // assigned earlier in this method.
    this.provideThemeManifestManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideThemeManifestManagerFactory.create(tvManagerModule, this.provideThemeManifestDaoProvider, this.provideContextProvider, this.provideThemeManifestAssetsCacheProvider, this.provideContentServiceProvider));
    this.provideMessagesRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideMessagesRepositoryFactory.create(disneyModule));
    this.provideDisneyMessagesManagerProvider = DoubleCheck.provider(DisneyModule_ProvideDisneyMessagesManagerFactory.create(disneyModule, this.provideContextProvider, this.provideMessagesRepositoryProvider));
    this.provideAudioChangeDetectorProvider = DoubleCheck.provider(ApplicationModule_ProvideAudioChangeDetectorFactory.create(applicationModule, this.provideContextProvider));
    this.provideLocalVideoProgressRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLocalVideoProgressRepositoryFactory.create(repositoryModule, this.provideContextProvider));
    this.provideUserConfigRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserConfigRepositoryFactory.create(repositoryModule, this.provideContextProvider));
    this.provideVideoProgressServiceProvider = DoubleCheck.provider(ApiModule_ProvideVideoProgressServiceFactory.create(apiModule, this.provideUserConfigRepositoryProvider));
    this.provideRemoteVideoProgressRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory.create(repositoryModule, this.provideVideoProgressServiceProvider));
    this.provideCaptioningKylnProvider = DoubleCheck.provider(RepositoryModule_ProvideCaptioningKylnFactory.create(repositoryModule, this.provideContextProvider));
    this.provideCaptioningRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCaptioningRepositoryFactory.create(repositoryModule, this.provideContextProvider, this.provideCaptioningKylnProvider));
    // These two workflow providers take only the module. They are assigned here because the cast
    // manager further down reads them.
    this.providerAuthenticationWorkflowProvider = DoubleCheck.provider(ApplicationModule_ProviderAuthenticationWorkflowFactory.create(applicationModule));
    this.providerAuthorizationWorfklowProvider = DoubleCheck.provider(ApplicationModule_ProviderAuthorizationWorfklowFactory.create(applicationModule));
    this.provideConnectionManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideConnectionManagerFactory.create(tvManagerModule, this.provideContextProvider, this.provideUserConfigRepositoryProvider));
    this.provideRouterProvider = DoubleCheck.provider(DisneyModule_ProvideRouterFactory.create(disneyModule, this.provideContextProvider));
    this.provideBrandProvider = DoubleCheck.provider(DisneyModule_ProvideBrandFactory.create(disneyModule));
    this.provideGeoStatusKylnProvider = DoubleCheck.provider(RepositoryModule_ProvideGeoStatusKylnFactory.create(repositoryModule, this.provideContextProvider));
    this.provideVersionNameProvider = DoubleCheck.provider(DisneyModule_ProvideVersionNameFactory.create(disneyModule));
    // The Kindle flag is computed once from the Context and then cached. The concurrency platform
    // below is derived from it, so it is also decided once per component.
    this.provideIsKindleProvider = DoubleCheck.provider(ApplicationModule_ProvideIsKindleFactory.create(applicationModule, this.provideContextProvider));
    this.provideAdobeConcurrencyApplicationPlatformProvider = DoubleCheck.provider(DisneyModule_ProvideAdobeConcurrencyApplicationPlatformFactory.create(disneyModule, this.provideIsKindleProvider));
    // The content manager combines brand, content service, geo status, version name and
    // concurrency platform. Every one of these must already be assigned above this line.
    this.provideContentManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideContentManagerFactory.create(tvManagerModule, this.provideBrandProvider, this.provideContextProvider, this.provideContentServiceProvider, this.provideGeoStatusKylnProvider, this.provideVersionNameProvider, this.provideAdobeConcurrencyApplicationPlatformProvider));
    this.provideContentAvailabilityCheckerProvider = DoubleCheck.provider(ApiModule_ProvideContentAvailabilityCheckerFactory.create(apiModule, this.provideAuthenticationManagerProvider, this.provideGeoStatusKylnProvider));
    this.provideNewRelicTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideNewRelicTrackerFactory.create(disneyOttAnalyticsModule));
    this.provideAdvertiserIdProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideAdvertiserIdProviderFactory.create(disneyOttAnalyticsModule, this.provideContextProvider));
    this.provideOmnitureTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideOmnitureTrackerFactory.create(disneyOttAnalyticsModule, this.provideContextProvider, this.provideLocalVideoProgressRepositoryProvider, this.provideUserConfigRepositoryProvider, this.provideBrandProvider, this.provideAdvertiserIdProvider));
    this.provideKochavaTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideKochavaTrackerFactory.create(disneyOttAnalyticsModule));
    this.provideNielsenTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideNielsenTrackerFactory.create(disneyOttAnalyticsModule));
    this.provideComScoreTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideComScoreTrackerFactory.create(disneyOttAnalyticsModule, this.provideUserConfigRepositoryProvider, this.provideBrandProvider));
    // The combined analytics tracker is built from the New Relic, Omniture, Kochava, Nielsen and
    // ComScore trackers, so all five are created first. The Navigator, the Disney navigator and
    // the cast manager share this single tracker.
    this.provideAnalyticsTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideAnalyticsTrackerFactory.create(disneyOttAnalyticsModule, this.provideNewRelicTrackerProvider, this.provideOmnitureTrackerProvider, this.provideKochavaTrackerProvider, this.provideNielsenTrackerProvider, this.provideComScoreTrackerProvider));
    this.provideApplicationIdProvider = DoubleCheck.provider(DisneyModule_ProvideApplicationIdFactory.create(disneyModule));
    // Built from the same inputs as the Disney navigator further down. They are two separate
    // bindings, so each memoizes its own instance.
    this.provideNavigatorProvider = DoubleCheck.provider(DisneyModule_ProvideNavigatorFactory.create(disneyModule, this.provideRouterProvider, this.provideContentManagerProvider, this.provideContentAvailabilityCheckerProvider, this.provideAnalyticsTrackerProvider, this.provideApplicationIdProvider));
    this.provideExternalDisplayCheckerProvider = DoubleCheck.provider(ApplicationModule_ProvideExternalDisplayCheckerFactory.create(applicationModule, this.provideContextProvider));
    this.provideAnalyticsWatchProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideAnalyticsWatchFactory.create(disneyOttAnalyticsModule));
    // The Omniture environment data reads authentication, connection and user config state. The
    // connection manager is one of its inputs, so it is assigned earlier.
    this.provideOmnitureEnvironmentDataProvider = DoubleCheck.provider(DisneyModule_ProvideOmnitureEnvironmentDataFactory.create(disneyModule, this.provideContextProvider, this.provideAuthenticationRepositoryProvider, this.provideConnectionManagerProvider, this.provideAuthenticationManagerProvider, this.provideUserConfigRepositoryProvider));
    this.provideFavoriteRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFavoriteRepositoryFactory.create(repositoryModule, this.provideProfileServiceProvider));
    // The heartbeat tracker needs the Omniture environment data and the favorites repository. This
    // is why it comes after both of them.
    this.provideHeartbeatTrackerProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideHeartbeatTrackerFactory.create(disneyOttAnalyticsModule, this.provideBrandProvider, this.provideVersionNameProvider, this.provideContextProvider, this.provideAuthenticationManagerProvider, this.provideUserConfigRepositoryProvider, this.provideOmnitureEnvironmentDataProvider, this.provideFavoriteRepositoryProvider));
    this.provideMessagesManagerProvider = DoubleCheck.provider(DisneyModule_ProvideMessagesManagerFactory.create(disneyModule, this.provideContextProvider, this.provideMessagesRepositoryProvider));
    // Reads the general messages manager, which is assigned on the line before. That manager is a
    // different binding from the Disney and TV messages managers, although all three share one
    // messages repository.
    this.providePlayerCreationErrorHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerCreationErrorHandlerFactory.create(applicationModule, this.provideContextProvider, this.provideMessagesManagerProvider));
    this.provideaAdobeConcurrencyIdProvider = DoubleCheck.provider(DisneyModule_ProvideaAdobeConcurrencyIdFactory.create(disneyModule, this.provideContextProvider));
    this.provideAreYouStillWatchingManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideAreYouStillWatchingManagerFactory.create(tvManagerModule));
    this.provideClientAuthenticationServiceProvider = DoubleCheck.provider(TvManagerModule_ProvideClientAuthenticationServiceFactory.create(tvManagerModule, this.provideContextProvider));
    this.provideStoragePermissionHandlerProvider = DoubleCheck.provider(TvManagerModule_ProvideStoragePermissionHandlerFactory.create(tvManagerModule, this.provideContextProvider, this.provideUserConfigRepositoryProvider));
    // Not wrapped in DoubleCheck, so the module method runs on every get(). The handler it reads
    // is memoized, so each call works against the same handler.
    this.provideStoragePermissionProvider = TvManagerModule_ProvideStoragePermissionFactory.create(tvManagerModule, this.provideStoragePermissionHandlerProvider);
    // The TV authentication manager takes the storage permission provider, not its value. Each
    // time it reads that provider, the factory is called again.
    this.provideTvAuthenticationManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideTvAuthenticationManagerFactory.create(tvManagerModule, this.provideContextProvider, this.provideClientAuthenticationServiceProvider, this.provideAuthenticationRepositoryProvider, this.provideStoragePermissionProvider));
    this.provideAppSideProvider = DoubleCheck.provider(RepositoryModule_ProvideAppSideFactory.create(repositoryModule, this.provideContentManagerProvider));
    this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(TvManagerModule_ProvideLocalVideoProgressHandlerFactory.create(tvManagerModule, this.provideLocalVideoProgressRepositoryProvider));
    this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(TvManagerModule_ProvideRemoteVideoProgressHandlerFactory.create(tvManagerModule, this.provideRemoteVideoProgressRepositoryProvider));
    // The video progress manager combines the local and remote handlers, so it must come after
    // both of them.
    this.provideVideoProgressManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideVideoProgressManagerFactory.create(tvManagerModule, this.provideLocalVideoProgressHandlerProvider, this.provideRemoteVideoProgressHandlerProvider));
    this.provideLiveChannelManagerProvider = DoubleCheck.provider(DisneyModule_ProvideLiveChannelManagerFactory.create(disneyModule, this.provideAuthenticationManagerProvider, this.provideContextProvider, this.provideGeoStatusKylnProvider, this.provideUserConfigRepositoryProvider));
    this.provideCastLiveLoadingManagerProvider = DoubleCheck.provider(DisneyModule_ProvideCastLiveLoadingManagerFactory.create(disneyModule, this.provideContextProvider, this.provideLiveChannelManagerProvider));
    // The cast manager has the widest set of inputs in the graph. It sits near the end because it
    // needs the analytics tracker, the video progress manager, the captioning repository and the
    // live loader to exist already.
    this.provideCastManagerProvider = DoubleCheck.provider(CastModule_ProvideCastManagerFactory.create(castModule, this.provideBrandProvider, this.provideContextProvider, this.provideAuthenticationManagerProvider, this.providerAuthenticationWorkflowProvider, this.providerAuthorizationWorfklowProvider, this.provideUserConfigRepositoryProvider, this.provideLocalVideoProgressRepositoryProvider, this.provideVideoProgressManagerProvider, this.provideCaptioningRepositoryProvider, this.provideCastListeningSubjectProvider, this.provideCastLiveLoadingManagerProvider, this.provideAnalyticsTrackerProvider));
    this.provideProfileRewardsDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideProfileRewardsDaoFactory.create(databaseModule, this.provideDisneyDatabaseProvider));
    this.provideProfileRewardsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideProfileRewardsRepositoryFactory.create(repositoryModule, this.provideProfileRewardsDaoProvider));
    // Needs the profile rewards repository from the line above, plus the profile bindings created
    // earlier.
    this.provideProfileManagerProvider = DoubleCheck.provider(TvManagerModule_ProvideProfileManagerFactory.create(tvManagerModule, this.provideContextProvider, this.provideProfileRepositoryProvider, this.provideFavoriteRepositoryProvider, this.provideLocalVideoProgressRepositoryProvider, this.provideProfileServiceProvider, this.provideProfileRoomRepositoryProvider, this.provideProfileRewardsRepositoryProvider));
    this.provideAppNameProvider = DoubleCheck.provider(ApplicationModule_ProvideAppNameFactory.create(applicationModule, this.provideContextProvider));
    this.provideConfigVersionProvider = DoubleCheck.provider(DisneyModule_ProvideConfigVersionFactory.create(disneyModule));
    // The config URL is built from the config version, so the version is assigned first. The
    // startup service reads both through this URL.
    this.provideConfigUrlProvider = DoubleCheck.provider(DisneyModule_ProvideConfigUrlFactory.create(disneyModule, this.provideContextProvider, this.provideConfigVersionProvider));
    this.provideDeviceIdProvider = DoubleCheck.provider(DisneyModule_ProvideDeviceIdFactory.create(disneyModule, this.provideContextProvider));
    this.provideStartupServiceProvider = DoubleCheck.provider(ApiModule_ProvideStartupServiceFactory.create(apiModule, this.provideContextProvider, this.provideConfigUrlProvider, this.provideBrandProvider, this.provideDeviceIdProvider, this.provideVersionNameProvider));
    this.provideProfileResiliencyRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideProfileResiliencyRepositoryFactory.create(disneyModule, this.provideContextProvider));
    this.provideDisneyNavigatorProvider = DoubleCheck.provider(DisneyModule_ProvideDisneyNavigatorFactory.create(disneyModule, this.provideRouterProvider, this.provideContentManagerProvider, this.provideContentAvailabilityCheckerProvider, this.provideAnalyticsTrackerProvider, this.provideApplicationIdProvider));
    this.provideNewRelicConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideNewRelicConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideContextProvider));
    // The Application binding takes no inputs. It is assigned here, just before the Omniture
    // configuration factory, which is the only shown binding that reads it.
    this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModule));
    this.provideOmnitureConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideOmnitureConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideApplicationProvider, this.provideOmnitureEnvironmentDataProvider, this.provideVersionNameProvider, this.provideBrandProvider));
    this.provideDeepLinkManagerProvider = DoubleCheck.provider(DisneyModule_ProvideDeepLinkManagerFactory.create(disneyModule, this.provideContextProvider, this.provideDisneyNavigatorProvider, this.provideUserConfigRepositoryProvider));
    // The Kochava configuration reads the deep link manager. That manager needs the Disney
    // navigator, which is why both are assigned on the lines above.
    this.provideKochavaConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideKochavaConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideContextProvider, this.provideDeepLinkManagerProvider));
    this.provideNielsenConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideNielsenConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideContextProvider, this.provideVersionNameProvider, this.provideUserConfigRepositoryProvider));
    this.provideComscoreAppNameProvider = DoubleCheck.provider(DisneyModule_ProvideComscoreAppNameFactory.create(disneyModule, this.provideContextProvider));
    this.provideComscorePublisherProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherFactory.create(disneyModule, this.provideContextProvider));
    this.provideComscorePublisherIdProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherIdFactory.create(disneyModule, this.provideContextProvider));
    this.provideComscorePublisherSecretProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherSecretFactory.create(disneyModule, this.provideContextProvider));
    // The four ComScore string values are each memoized separately and assigned above. The
    // configuration factory reads them through their providers.
    this.provideComScoreConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideComScoreConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideContextProvider, this.provideComscoreAppNameProvider, this.provideComscorePublisherProvider, this.provideComscorePublisherIdProvider, this.provideComscorePublisherSecretProvider));
    this.provideHeartbeatConfigurationFactoryProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideHeartbeatConfigurationFactoryFactory.create(disneyOttAnalyticsModule, this.provideVersionNameProvider, this.provideAppNameProvider));
    // Combines the six configuration factories, so it has to come after all of them.
    this.provideAnalyticsConfigurationServiceProvider = DoubleCheck.provider(DisneyOttAnalyticsModule_ProvideAnalyticsConfigurationServiceFactory.create(disneyOttAnalyticsModule, this.provideNewRelicConfigurationFactoryProvider, this.provideOmnitureConfigurationFactoryProvider, this.provideKochavaConfigurationFactoryProvider, this.provideNielsenConfigurationFactoryProvider, this.provideComScoreConfigurationFactoryProvider, this.provideHeartbeatConfigurationFactoryProvider));
    this.provideLifecycleTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideLifecycleTrackerFactory.create(applicationModule, this.provideContextProvider));
    this.provideLocaleProvider = DoubleCheck.provider(ApplicationModule_ProvideLocaleFactory.create(applicationModule));
    this.provideTvDisneyMessagesManagerProvider = DoubleCheck.provider(DisneyModule_ProvideTvDisneyMessagesManagerFactory.create(disneyModule, this.provideContextProvider, this.provideMessagesRepositoryProvider));
    this.providePublishManagerProvider = DoubleCheck.provider(TvManagerModule_ProvidePublishManagerFactory.create(tvManagerModule));
    this.provideHomeHeroRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideHomeHeroRepositoryFactory.create(disneyModule, this.provideContextProvider));
    // Shares the clientless authentication manager with the Authentication.Manager binding,
    // because both read the same memoized provider.
    this.provideClientlessViewModelProvider = DoubleCheck.provider(TvManagerModule_ProvideClientlessViewModelFactory.create(tvManagerModule, this.provideClientlessAuthenticationManagerProvider));
  }
}

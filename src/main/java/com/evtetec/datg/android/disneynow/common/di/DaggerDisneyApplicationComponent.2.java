package com.evtetec.datg.android.disneynow.common.di;

import android.app.Application;
import android.content.Context;
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.disneynow.home.HomeHeroRepository;
import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideAdvertiserIdProviderFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideAnalyticsConfigurationServiceFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideAnalyticsTrackerFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideAnalyticsWatchFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideComScoreConfigurationFactoryFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideComScoreTrackerFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideKochavaConfigurationFactoryFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideKochavaTrackerFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideMoatConfigurationFactoryFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideNielsenConfigurationFactoryFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideNielsenTrackerFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideOmnitureConfigurationFactoryFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideOmnitureTrackerFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideTelemetryConfigurationFactoryFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsModule_ProvideTelemetryTrackerFactory;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.comscore.ComScoreTracker;
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.kochava.KochavaTracker;
import com.evtetec.datg.android.starlord.analytics.moat.MoatConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.nielsen.NielsenTracker;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.omniture.OmnitureTracker;
import com.evtetec.datg.android.starlord.authentication.repository.AuthenticationRepository;
import com.evtetec.datg.android.starlord.authentication.service.AuthenticationService;
import com.evtetec.datg.android.starlord.chromecast.Cast;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker;
import com.evtetec.datg.android.starlord.common.ImagesCacheWarmer;
import com.evtetec.datg.android.starlord.common.LifecycleTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.Router;
import com.evtetec.datg.android.starlord.common.SessionRepository;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideAuthenticationServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideContentAvailabilityCheckerFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideContentServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideProfileServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideStartupServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ApiModule_ProvideVideoProgressServiceFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideAffiliatesManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideAuthenticationManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideCastManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideConnectionManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideContentManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideLocalVideoProgressHandlerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideProfileManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvidePublishManagerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideRemoteVideoProgressHandlerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideStoragePermissionHandlerFactory;
import com.evtetec.datg.android.starlord.common.di.ManagerModule_ProvideVideoProgressManagerFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideAffiliateRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideAppSideFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideAuthenticationRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideCaptioningKylnFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideCaptioningRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideDistributorRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideFavoriteRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideGeoStatusKylnFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideLastPageInformationRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideLocalVideoProgressRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideScheduleRepositoryFactory;
import com.evtetec.datg.android.starlord.common.di.RepositoryModule_ProvideUserConfigRepositoryFactory;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliateRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;
import com.evtetec.datg.kyln.KylnInternalStorage;
import com.evtetec.datg.nebula.config.model.Brand;
import dagger.internal.DoubleCheck;

import java.io.File;

import javax.inject.Provider;

import rx.Observable;

/**
 * Component that wires every application-wide dependency. Each field holds a Provider, not an
 * object, so nothing is built until some caller invokes get() on it.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  private Provider<Observable<String>> provideAdvertiserIdProvider;
  private Provider<AffiliateRepository> provideAffiliateRepositoryProvider;
  private Provider<AffiliatesManager> provideAffiliatesManagerProvider;
  private Provider<AnalyticsConfigurationService> provideAnalyticsConfigurationServiceProvider;
  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;
  private Provider<AnalyticsWatch> provideAnalyticsWatchProvider;
  private Provider<String> provideAppNameProvider;
  private Provider<SearchableRepository> provideAppSideProvider;
  private Provider<String> provideApplicationIdProvider;
  private Provider<Application> provideApplicationProvider;
  private Provider<AudioChangeDetector> provideAudioChangeDetectorProvider;
  private Provider<AuthenticationManager> provideAuthenticationManagerProvider;
  private Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;
  private Provider<AuthenticationService> provideAuthenticationServiceProvider;
  private Provider<Brand> provideBrandProvider;
  private Provider<String> provideBuildNumberProvider;
  private Provider<String> provideBuildTypeProvider;
  private Provider<File> provideCacheFileProvider;
  private Provider<KylnInternalStorage> provideCaptioningKylnProvider;
  private Provider<CaptioningRepository> provideCaptioningRepositoryProvider;
  private Provider<CastListeningSubject> provideCastListeningSubjectProvider;
  private Provider<Cast.LiveLoader> provideCastLiveLoadingManagerProvider;
  private Provider<CastManager> provideCastManagerProvider;
  private Provider<ComScoreConfigurationFactory> provideComScoreConfigurationFactoryProvider;
  private Provider<ComScoreTracker> provideComScoreTrackerProvider;
  private Provider<String> provideComscoreAppNameProvider;
  private Provider<String> provideComscorePublisherProvider;
  private Provider<String> provideComscorePublisherIdProvider;
  private Provider<String> provideComscorePublisherSecretProvider;
  private Provider<String> provideConfigUrlProvider;
  private Provider<ConnectionManager> provideConnectionManagerProvider;
  private Provider<ContentAvailabilityChecker> provideContentAvailabilityCheckerProvider;
  private Provider<Content.Manager> provideContentManagerProvider;
  private Provider<Content.Service> provideContentServiceProvider;
  private Provider<Context> provideContextProvider;
  private Provider<DeepLink.Manager> provideDeepLinkManagerProvider;
  private Provider<String> provideDeviceIdProvider;
  private Provider<DisneyMessages.Manager> provideDisneyMessagesManagerProvider;
  private Provider<DistributorRepository> provideDistributorRepositoryProvider;
  private Provider<ExternalDisplayChecker> provideExternalDisplayCheckerProvider;
  private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;
  private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;
  private Provider<HomeHeroRepository> provideHomeHeroRepositoryProvider;
  private Provider<ImagesCacheWarmer> provideImagesCacheWarmerProvider;
  private Provider<KochavaConfigurationFactory> provideKochavaConfigurationFactoryProvider;
  private Provider<KochavaTracker> provideKochavaTrackerProvider;
  private Provider<SessionRepository> provideLastPageInformationRepositoryProvider;
  private Provider<LifecycleTracker> provideLifecycleTrackerProvider;
  private Provider<LiveChannelManager> provideLiveChannelManagerProvider;
  private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;
  private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;
  private Provider<String> provideLocaleProvider;
  private Provider<Messages.Manager> provideMessagesManagerProvider;
  private Provider<Messages.Repository> provideMessagesRepositoryProvider;
  private Provider<MoatConfigurationFactory> provideMoatConfigurationFactoryProvider;
  private Provider<Navigator> provideNavigatorProvider;
  private Provider<NielsenConfigurationFactory> provideNielsenConfigurationFactoryProvider;
  private Provider<NielsenTracker> provideNielsenTrackerProvider;
  private Provider<OmnitureConfigurationFactory> provideOmnitureConfigurationFactoryProvider;
  private Provider<OmnitureConfiguration.EnvironmentData> provideOmnitureEnvironmentDataProvider;
  private Provider<OmnitureTracker> provideOmnitureTrackerProvider;
  private Provider<PlayerCreationErrorHandler> providePlayerCreationErrorHandlerProvider;
  private Provider<Profile.Manager> provideProfileManagerProvider;
  private Provider<Profile.Repository> provideProfileRepositoryProvider;
  private Provider<ProfileResiliency.Repository> provideProfileResiliencyRepositoryProvider;
  private Provider<Profile.Service> provideProfileServiceProvider;
  private Provider<Router> provideRouterProvider;

  /**
   * Fills every provider field from the modules held by the builder. Order matters here. Each
   * create() call captures the provider references it is passed at that moment. If a dependency
   * field has not been assigned yet, the factory keeps a null and fails only later, when get() is
   * first called. So every provider must be assigned above the first line that passes it on. For
   * example, the telemetry tracker factory takes both the cast manager provider and the last-page
   * repository provider. Moving that line above those two assignments would hand it nulls.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes the first get() result under double-checked locking. Every
    // binding wrapped this way therefore yields one shared instance for the life of this
    // component, even when several threads race on first access.
    this.provideCastListeningSubjectProvider = DoubleCheck.provider(ApplicationModule_ProvideCastListeningSubjectFactory.create(builder.applicationModule));
    // The context is passed into most factories below, so it has to be assigned before almost
    // everything else.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));
    // This binding is not wrapped in DoubleCheck. Every get() calls the module again and may
    // return a different File object. The rocket client below reads it only once, because its own
    // provider is memoized.
    this.provideCacheFileProvider = ApplicationModule_ProvideCacheFileFactory.create(builder.applicationModule, provideContextProvider);
    // The rocket client is memoized, so its cache file is resolved a single time, on the client's
    // first get().
    this.provideRocketClientProvider = DoubleCheck.provider(ApplicationModule_ProvideRocketClientFactory.create(builder.applicationModule, provideCacheFileProvider));
    // One local video progress repository is shared by the tracker below, the local progress
    // handler, the cast manager and the profile manager. Memoization guarantees they all see the
    // same instance.
    this.provideLocalVideoProgressRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLocalVideoProgressRepositoryFactory.create(builder.repositoryModule));
    this.provideUserConfigRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideUserConfigRepositoryFactory.create(builder.repositoryModule, provideContextProvider));
    this.provideBrandProvider = DoubleCheck.provider(DisneyModule_ProvideBrandFactory.create(builder.disneyModule));
    this.provideAdvertiserIdProvider = DoubleCheck.provider(AnalyticsModule_ProvideAdvertiserIdProviderFactory.create(builder.analyticsModule, provideContextProvider));
    // This tracker needs the local progress repository, the user config repository, the brand and
    // the advertiser id provider. All four are assigned just above, which is why these lines
    // precede it.
    this.provideOmnitureTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideOmnitureTrackerFactory.create(builder.analyticsModule, provideLocalVideoProgressRepositoryProvider, provideUserConfigRepositoryProvider, provideBrandProvider, provideAdvertiserIdProvider));
    this.provideAuthenticationServiceProvider = DoubleCheck.provider(ApiModule_ProvideAuthenticationServiceFactory.create(builder.apiModule, provideContextProvider));
    this.provideAuthenticationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAuthenticationRepositoryFactory.create(builder.repositoryModule, provideContextProvider));
    this.providerAuthorizationWorfklowProvider = DoubleCheck.provider(ApplicationModule_ProviderAuthorizationWorfklowFactory.create(builder.applicationModule));
    this.provideConfigUrlProvider = DoubleCheck.provider(DisneyModule_ProvideConfigUrlFactory.create(builder.disneyModule, provideContextProvider));
    this.provideDeviceIdProvider = DoubleCheck.provider(DisneyModule_ProvideDeviceIdFactory.create(builder.disneyModule, provideContextProvider));
    this.provideVersionNameProvider = DoubleCheck.provider(DisneyModule_ProvideVersionNameFactory.create(builder.disneyModule));
    // The startup service depends on the config URL, brand, device id and version name. Those four
    // providers are assigned in the lines right before it.
    this.provideStartupServiceProvider = DoubleCheck.provider(ApiModule_ProvideStartupServiceFactory.create(builder.apiModule, provideContextProvider, provideConfigUrlProvider, provideBrandProvider, provideDeviceIdProvider, provideVersionNameProvider));
    this.provideDistributorRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideDistributorRepositoryFactory.create(builder.repositoryModule, provideContextProvider));
    this.provideStoragePermissionHandlerProvider = DoubleCheck.provider(ManagerModule_ProvideStoragePermissionHandlerFactory.create(builder.managerModule, provideContextProvider, provideUserConfigRepositoryProvider));
    // The authentication manager takes seven providers, the widest early fan-in. It has to come
    // after the startup service, distributor repository and storage permission handler. The live
    // channel manager, cast manager, telemetry tracker, content service, availability checker and
    // deep link manager all consume it, so it must stay above them.
    this.provideAuthenticationManagerProvider = DoubleCheck.provider(ManagerModule_ProvideAuthenticationManagerFactory.create(builder.managerModule, provideContextProvider, provideAuthenticationServiceProvider, provideAuthenticationRepositoryProvider, providerAuthorizationWorfklowProvider, provideStartupServiceProvider, provideDistributorRepositoryProvider, provideStoragePermissionHandlerProvider));
    this.provideGeoStatusKylnProvider = DoubleCheck.provider(RepositoryModule_ProvideGeoStatusKylnFactory.create(builder.repositoryModule, provideContextProvider));
    this.provideConnectionManagerProvider = DoubleCheck.provider(ManagerModule_ProvideConnectionManagerFactory.create(builder.managerModule, provideContextProvider, provideUserConfigRepositoryProvider));
    this.provideAppNameProvider = DoubleCheck.provider(ApplicationModule_ProvideAppNameFactory.create(builder.applicationModule, provideContextProvider));
    this.provideBuildNumberProvider = DoubleCheck.provider(DisneyModule_ProvideBuildNumberFactory.create(builder.disneyModule));
    this.provideBuildTypeProvider = DoubleCheck.provider(DisneyModule_ProvideBuildTypeFactory.create(builder.disneyModule));
    this.provideApplicationIdProvider = DoubleCheck.provider(DisneyModule_ProvideApplicationIdFactory.create(builder.disneyModule));
    // Both the authentication and the authorization workflow providers feed the cast manager. They
    // must be assigned before it.
    this.providerAuthenticationWorkflowProvider = DoubleCheck.provider(ApplicationModule_ProviderAuthenticationWorkflowFactory.create(builder.applicationModule));
    this.provideLocalVideoProgressHandlerProvider = DoubleCheck.provider(ManagerModule_ProvideLocalVideoProgressHandlerFactory.create(builder.managerModule, provideLocalVideoProgressRepositoryProvider));
    // The video progress service, remote repository, remote handler and progress manager form a
    // chain. Each line depends on the one before, so their relative order is fixed.
    this.provideVideoProgressServiceProvider = DoubleCheck.provider(ApiModule_ProvideVideoProgressServiceFactory.create(builder.apiModule, provideUserConfigRepositoryProvider));
    this.provideRemoteVideoProgressRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideRemoteVideoProgressRepositoryFactory.create(builder.repositoryModule, provideVideoProgressServiceProvider));
    this.provideRemoteVideoProgressHandlerProvider = DoubleCheck.provider(ManagerModule_ProvideRemoteVideoProgressHandlerFactory.create(builder.managerModule, provideRemoteVideoProgressRepositoryProvider));
    // The progress manager combines the local and remote handlers. Both handler providers must
    // already exist here.
    this.provideVideoProgressManagerProvider = DoubleCheck.provider(ManagerModule_ProvideVideoProgressManagerFactory.create(builder.managerModule, provideLocalVideoProgressHandlerProvider, provideRemoteVideoProgressHandlerProvider));
    this.provideCaptioningKylnProvider = DoubleCheck.provider(RepositoryModule_ProvideCaptioningKylnFactory.create(builder.repositoryModule, provideContextProvider));
    this.provideCaptioningRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCaptioningRepositoryFactory.create(builder.repositoryModule, provideContextProvider, provideCaptioningKylnProvider));
    // The live channel manager needs the authentication manager. The cast live loader on the next
    // line needs the live channel manager, and the cast manager needs the loader. That fixes this
    // three-step order.
    this.provideLiveChannelManagerProvider = DoubleCheck.provider(DisneyModule_ProvideLiveChannelManagerFactory.create(builder.disneyModule, provideAuthenticationManagerProvider, provideContextProvider));
    this.provideCastLiveLoadingManagerProvider = DoubleCheck.provider(DisneyModule_ProvideCastLiveLoadingManagerFactory.create(builder.disneyModule, provideContextProvider, provideLiveChannelManagerProvider));
    // The cast manager takes eleven providers, including the cast listening subject assigned first
    // in this method. It must follow every one of them. It also has to precede the telemetry
    // tracker, the navigator and the environment data binding, which all receive it.
    this.provideCastManagerProvider = DoubleCheck.provider(ManagerModule_ProvideCastManagerFactory.create(builder.managerModule, provideBrandProvider, provideContextProvider, provideAuthenticationManagerProvider, providerAuthenticationWorkflowProvider, providerAuthorizationWorfklowProvider, provideUserConfigRepositoryProvider, provideLocalVideoProgressRepositoryProvider, provideVideoProgressManagerProvider, provideCaptioningRepositoryProvider, provideCastListeningSubjectProvider, provideCastLiveLoadingManagerProvider));
    this.provideLastPageInformationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideLastPageInformationRepositoryFactory.create(builder.repositoryModule, provideContextProvider));
    // The telemetry tracker has the widest fan-in here, with fourteen providers. The cast manager
    // and the last-page repository are the latest of them, so this line must stay below both.
    this.provideTelemetryTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideTelemetryTrackerFactory.create(builder.analyticsModule, provideContextProvider, provideAuthenticationManagerProvider, provideDistributorRepositoryProvider, provideGeoStatusKylnProvider, provideUserConfigRepositoryProvider, provideConnectionManagerProvider, provideAppNameProvider, provideVersionNameProvider, provideBrandProvider, provideBuildNumberProvider, provideBuildTypeProvider, provideApplicationIdProvider, provideCastManagerProvider, provideLastPageInformationRepositoryProvider));
    this.provideKochavaTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideKochavaTrackerFactory.create(builder.analyticsModule));
    this.provideNielsenTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideNielsenTrackerFactory.create(builder.analyticsModule));
    this.provideComScoreTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideComScoreTrackerFactory.create(builder.analyticsModule, provideUserConfigRepositoryProvider, provideBrandProvider));
    // The aggregate analytics tracker is built from the five individual trackers. All five must be
    // assigned first. Because it is memoized, the navigator and schedule repository share one
    // aggregate instance and so one set of tracker instances.
    this.provideAnalyticsTrackerProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsTrackerFactory.create(builder.analyticsModule, provideOmnitureTrackerProvider, provideTelemetryTrackerProvider, provideKochavaTrackerProvider, provideNielsenTrackerProvider, provideComScoreTrackerProvider));
    this.providesExpandedFragmentChooserProvider = DoubleCheck.provider(DisneyModule_ProvidesExpandedFragmentChooserFactory.create(builder.disneyModule));
    this.provideProfileRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideProfileRepositoryFactory.create(builder.disneyModule, provideContextProvider));
    // The content service takes the profile repository, so the profile repository line directly
    // above it cannot move below this.
    this.provideContentServiceProvider = DoubleCheck.provider(ApiModule_ProvideContentServiceFactory.create(builder.apiModule, provideAuthenticationManagerProvider, provideProfileRepositoryProvider));
    this.provideImagesCacheWarmerProvider = DoubleCheck.provider(ApplicationModule_ProvideImagesCacheWarmerFactory.create(builder.applicationModule, provideContextProvider));
    // The content manager needs the content service, geo status repository and image cache warmer.
    // The navigator, search-side repository and schedule repository depend on it in turn.
    this.provideContentManagerProvider = DoubleCheck.provider(ManagerModule_ProvideContentManagerFactory.create(builder.managerModule, provideBrandProvider, provideContextProvider, provideContentServiceProvider, provideGeoStatusKylnProvider, provideImagesCacheWarmerProvider));
    this.provideRouterProvider = DoubleCheck.provider(DisneyModule_ProvideRouterFactory.create(builder.disneyModule, provideContextProvider));
    this.provideContentAvailabilityCheckerProvider = DoubleCheck.provider(ApiModule_ProvideContentAvailabilityCheckerFactory.create(builder.apiModule, provideAuthenticationManagerProvider, provideGeoStatusKylnProvider));
    // The navigator pulls in the router, content manager, availability checker, cast manager,
    // analytics tracker and application id. It must come after all of them and before the deep
    // link manager that uses it.
    this.provideNavigatorProvider = DoubleCheck.provider(DisneyModule_ProvideNavigatorFactory.create(builder.disneyModule, provideRouterProvider, provideContentManagerProvider, provideContentAvailabilityCheckerProvider, provideCastManagerProvider, provideAnalyticsTrackerProvider, provideApplicationIdProvider));
    this.provideAudioChangeDetectorProvider = DoubleCheck.provider(ApplicationModule_ProvideAudioChangeDetectorFactory.create(builder.applicationModule, provideContextProvider));
    this.provideExternalDisplayCheckerProvider = DoubleCheck.provider(ApplicationModule_ProvideExternalDisplayCheckerFactory.create(builder.applicationModule, provideContextProvider));
    this.provideAnalyticsWatchProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsWatchFactory.create(builder.analyticsModule));
    this.provideMessagesRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideMessagesRepositoryFactory.create(builder.disneyModule));
    // The messages repository is memoized. This manager and the other messages manager further
    // down therefore read the same repository instance.
    this.provideMessagesManagerProvider = DoubleCheck.provider(DisneyModule_ProvideMessagesManagerFactory.create(builder.disneyModule, provideContextProvider, provideMessagesRepositoryProvider));
    this.providePlayerCreationErrorHandlerProvider = DoubleCheck.provider(ApplicationModule_ProvidePlayerCreationErrorHandlerFactory.create(builder.applicationModule, provideContextProvider, provideMessagesManagerProvider));
    this.provideAppSideProvider = DoubleCheck.provider(RepositoryModule_ProvideAppSideFactory.create(builder.repositoryModule, provideContentManagerProvider));
    this.provideAffiliateRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAffiliateRepositoryFactory.create(builder.repositoryModule, provideUserConfigRepositoryProvider, provideGeoStatusKylnProvider));
    // The affiliates manager reuses the startup service and distributor repository created for
    // authentication. It must precede the schedule repository, which takes it.
    this.provideAffiliatesManagerProvider = DoubleCheck.provider(ManagerModule_ProvideAffiliatesManagerFactory.create(builder.managerModule, provideStartupServiceProvider, provideDistributorRepositoryProvider, provideGeoStatusKylnProvider, provideAffiliateRepositoryProvider));
    this.provideScheduleRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideScheduleRepositoryFactory.create(builder.repositoryModule, provideAnalyticsTrackerProvider, provideContentManagerProvider, provideGeoStatusKylnProvider, provideAffiliatesManagerProvider));
    this.provideProfileServiceProvider = DoubleCheck.provider(ApiModule_ProvideProfileServiceFactory.create(builder.apiModule));
    this.provideFavoriteRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideFavoriteRepositoryFactory.create(builder.repositoryModule, provideProfileServiceProvider));
    // The profile manager shares the profile repository with the content service and shares the
    // local progress repository with the trackers and cast manager. It also shares the profile
    // service with the favorite repository.
    this.provideProfileManagerProvider = DoubleCheck.provider(ManagerModule_ProvideProfileManagerFactory.create(builder.managerModule, provideContextProvider, provideProfileRepositoryProvider, provideFavoriteRepositoryProvider, provideLocalVideoProgressRepositoryProvider, provideProfileServiceProvider));
    this.provideProfileResiliencyRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideProfileResiliencyRepositoryFactory.create(builder.disneyModule, provideContextProvider));
    // The environment data needs the cast manager and authentication manager. It must stay after
    // both and before the configuration factory on the next line that consumes it.
    this.provideOmnitureEnvironmentDataProvider = DoubleCheck.provider(DisneyModule_ProvideOmnitureEnvironmentDataFactory.create(builder.disneyModule, provideContextProvider, provideDistributorRepositoryProvider, provideConnectionManagerProvider, provideCastManagerProvider, provideAuthenticationManagerProvider, provideUserConfigRepositoryProvider));
    this.provideOmnitureConfigurationFactoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideOmnitureConfigurationFactoryFactory.create(builder.analyticsModule, provideContextProvider, provideOmnitureEnvironmentDataProvider, provideVersionNameProvider, provideAppNameProvider, provideBrandProvider));
    this.provideDeepLinkManagerProvider = DoubleCheck.provider(DisneyModule_ProvideDeepLinkManagerFactory.create(builder.disneyModule, provideContextProvider, provideNavigatorProvider, provideUserConfigRepositoryProvider, provideProfileManagerProvider, provideAuthenticationManagerProvider));
    // This configuration factory depends on the deep link manager. The deep link line directly
    // above, and everything it needs, must be assigned first.
    this.provideKochavaConfigurationFactoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideKochavaConfigurationFactoryFactory.create(builder.analyticsModule, provideContextProvider, provideDeepLinkManagerProvider));
    this.provideTelemetryConfigurationFactoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideTelemetryConfigurationFactoryFactory.create(builder.analyticsModule, provideContextProvider, provideBuildTypeProvider, provideBrandProvider));
    this.provideNielsenConfigurationFactoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideNielsenConfigurationFactoryFactory.create(builder.analyticsModule, provideContextProvider, provideVersionNameProvider, provideUserConfigRepositoryProvider));
    this.provideComscoreAppNameProvider = DoubleCheck.provider(DisneyModule_ProvideComscoreAppNameFactory.create(builder.disneyModule, provideContextProvider));
    this.provideComscorePublisherProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherFactory.create(builder.disneyModule, provideContextProvider));
    this.provideComscorePublisherIdProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherIdFactory.create(builder.disneyModule, provideContextProvider));
    this.provideComscorePublisherSecretProvider = DoubleCheck.provider(DisneyModule_ProvideComscorePublisherSecretFactory.create(builder.disneyModule, provideContextProvider));
    this.provideComScoreConfigurationFactoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideComScoreConfigurationFactoryFactory.create(builder.analyticsModule, provideContextProvider, provideComscoreAppNameProvider, provideComscorePublisherProvider, provideComscorePublisherIdProvider, provideComscorePublisherSecretProvider));
    // The application binding is assigned this late because the first consumer of it is the
    // configuration factory on the next line. Any new consumer placed above this line would
    // receive null.
    this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));
    this.provideMoatConfigurationFactoryProvider = DoubleCheck.provider(AnalyticsModule_ProvideMoatConfigurationFactoryFactory.create(builder.analyticsModule, provideApplicationProvider));
    // The configuration service combines all six configuration factories. Each must be assigned
    // before this line.
    this.provideAnalyticsConfigurationServiceProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsConfigurationServiceFactory.create(builder.analyticsModule, provideOmnitureConfigurationFactoryProvider, provideKochavaConfigurationFactoryProvider, provideTelemetryConfigurationFactoryProvider, provideNielsenConfigurationFactoryProvider, provideComScoreConfigurationFactoryProvider, provideMoatConfigurationFactoryProvider));
    this.provideLifecycleTrackerProvider = DoubleCheck.provider(ApplicationModule_ProvideLifecycleTrackerFactory.create(builder.applicationModule, provideContextProvider));
    this.provideLocaleProvider = DoubleCheck.provider(ApplicationModule_ProvideLocaleFactory.create(builder.applicationModule));
    // This manager reuses the memoized messages repository. It is the same instance given to the
    // messages manager above.
    this.provideDisneyMessagesManagerProvider = DoubleCheck.provider(DisneyModule_ProvideDisneyMessagesManagerFactory.create(builder.disneyModule, provideContextProvider, provideMessagesRepositoryProvider));
    this.providePublishManagerProvider = DoubleCheck.provider(ManagerModule_ProvidePublishManagerFactory.create(builder.managerModule));
    this.provideHomeHeroRepositoryProvider = DoubleCheck.provider(DisneyModule_ProvideHomeHeroRepositoryFactory.create(builder.disneyModule, provideContextProvider));
  }
}

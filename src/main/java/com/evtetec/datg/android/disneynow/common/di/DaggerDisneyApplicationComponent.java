package com.evtetec.datg.android.disneynow.common.di;

import android.app.Application;
import android.content.Context;
import com.evtetec.datg.android.disneynow.common.messages.DisneyMessages;
import com.evtetec.datg.android.disneynow.home.HomeHeroRepository;
import com.evtetec.datg.android.disneynow.live.LiveChannelManager;
import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService;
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
import com.evtetec.datg.android.starlord.analytics.telemetry.TelemetryConfigurationFactory;
import com.evtetec.datg.android.starlord.analytics.telemetry.TelemetryTracker;
import com.evtetec.datg.android.starlord.authentication.StoragePermissionHandler;
import com.evtetec.datg.android.starlord.authentication.repository.AuthenticationRepository;
import com.evtetec.datg.android.starlord.authentication.service.AuthenticationService;
import com.evtetec.datg.android.starlord.chromecast.Cast;
import com.evtetec.datg.android.starlord.chromecast.CastListeningSubject;
import com.evtetec.datg.android.starlord.chromecast.CastManager;
import com.evtetec.datg.android.starlord.chromecast.controller.CastVideoProgressManager;
import com.evtetec.datg.android.starlord.common.ContentAvailabilityChecker;
import com.evtetec.datg.android.starlord.common.ImagesCacheWarmer;
import com.evtetec.datg.android.starlord.common.LifecycleTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.Router;
import com.evtetec.datg.android.starlord.common.SessionRepository;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.publish.Publish;
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;
import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;
import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.common.ui.search.repository.SearchableRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliateRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressHandler;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.service.VideoProgressService;
import com.evtetec.datg.android.starlord.profile.FavoriteRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;
import com.evtetec.datg.android.starlord.schedule.ScheduleRepository;
import com.evtetec.datg.android.starlord.startup.DeepLink;
import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.groot.omniture.OmnitureConfiguration;
import com.evtetec.datg.kyln.KylnInternalStorage;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow;
import com.evtetec.datg.rocket.DefaultRocketClient;

import java.io.File;

import javax.inject.Provider;

import rx.Observable;

/**
 * Dagger component that wires the application graph. Each dependency is held as a javax.inject
 * Provider, and consumers ask the provider for an instance on demand. Whether a provider returns
 * one shared instance or a new one per get() is decided where it is assigned, not by the field
 * type.
 */
public final class DaggerDisneyApplicationComponent implements DisneyApplicationComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideContextProvider;

  /**
   * The advertiser id is exposed as an rx Observable rather than a plain String, so consumers must
   * subscribe to get the value instead of reading it at injection time.
   */
  private Provider<Observable<String>> provideAdvertiserIdProvider;

  private Provider<String> provideDeviceIdProvider;

  private Provider<Brand> provideBrandProvider;

  private Provider<Messages.Repository> provideMessagesRepositoryProvider;

  /**
   * Several plain String providers (locale, build number, application id, version name, build
   * type, config URL and the Comscore values) share one type. Only the field they are held in
   * tells them apart, so a String dependency must be taken from the right field.
   */
  private Provider<String> provideLocaleProvider;

  private Provider<String> provideBuildNumberProvider;

  private Provider<String> provideApplicationIdProvider;

  private Provider<String> provideVersionNameProvider;

  private Provider<Messages.Manager> provideMessagesManagerProvider;

  private Provider<DisneyMessages.Manager> provideDisneyMessagesManagerProvider;

  private Provider<String> provideBuildTypeProvider;

  private Provider<Navigator> provideNavigatorProvider;

  private Provider<Startup.Service> provideStartupServiceProvider;

  private Provider<DefaultRocketClient> provideRocketClientProvider;

  private Provider<String> provideConfigUrlProvider;

  private Provider<Router> provideRouterProvider;

  private Provider<File> provideCacheFileProvider;

  private Provider<KylnInternalStorage> provideCaptioningKylnProvider;

  private Provider<CaptioningRepository> provideCaptioningRepositoryProvider;

  private Provider<ContentAvailabilityChecker> provideContentAvailabilityCheckerProvider;

  private Provider<VideoProgressService> provideVideoProgressServiceProvider;

  /**
   * The local and remote video progress repositories share the type VideoProgressRepository. They
   * are told apart only by which provider field holds them, so swapping these two fields would go
   * unnoticed by the compiler.
   */
  private Provider<VideoProgressRepository> provideLocalVideoProgressRepositoryProvider;

  /**
   * Each progress handler is paired with the repository of the same locality, local here and
   * remote below. Keep the pairs matched when changing either side.
   */
  private Provider<VideoProgressHandler> provideLocalVideoProgressHandlerProvider;

  private Provider<VideoProgressRepository> provideRemoteVideoProgressRepositoryProvider;

  private Provider<VideoProgressHandler> provideRemoteVideoProgressHandlerProvider;

  private Provider<GeoStatusRepository> provideGeoStatusKylnProvider;

  private Provider<DistributorRepository> provideDistributorRepositoryProvider;

  private Provider<Publish.Manager> providePublishManagerProvider;

  private Provider<Content.Service> provideContentServiceProvider;

  private Provider<Content.Manager> provideContentManagerProvider;

  private Provider<SessionRepository> provideLastPageInformationRepositoryProvider;

  private Provider<LifecycleTracker> provideLifecycleTrackerProvider;

  private Provider<FavoriteRepository> provideFavoriteRepositoryProvider;

  private Provider<ConnectionManager> provideConnectionManagerProvider;

  private Provider<ImagesCacheWarmer> provideImagesCacheWarmerProvider;

  private Provider<UserConfigRepository> provideUserConfigRepositoryProvider;

  private Provider<AffiliateRepository> provideAffiliateRepositoryProvider;

  private Provider<AffiliatesManager> provideAffiliatesManagerProvider;

  private Provider<ScheduleRepository> provideScheduleRepositoryProvider;

  private Provider<LiveChannelManager> provideLiveChannelManagerProvider;

  /**
   * The odd spelling in this field name is kept as it stands; renaming it means renaming every
   * place that refers to it.
   */
  private Provider<AuthorizationWorkflow> providerAuthorizationWorfklowProvider;

  private Provider<CastVideoProgressManager> provideVideoProgressManagerProvider;

  private Provider<SearchableRepository> provideAppSideProvider;

  private Provider<CastManager> provideCastManagerProvider;

  private Provider<CastListeningSubject> provideCastListeningSubjectProvider;

  private Provider<HomeHeroRepository> provideHomeHeroRepositoryProvider;

  private Provider<NielsenConfigurationFactory> provideNielsenConfigurationFactoryProvider;

  private Provider<ComScoreConfigurationFactory> provideComScoreConfigurationFactoryProvider;

  private Provider<MoatConfigurationFactory> provideMoatConfigurationFactoryProvider;

  private Provider<String> provideComscoreAppNameProvider;

  private Provider<String> provideAppNameProvider;

  private Provider<String> provideComscorePublisherProvider;

  private Provider<String> provideComscorePublisherIdProvider;

  /**
   * A value named as a secret is held behind a provider in the graph. Avoid logging or exposing
   * what it returns.
   */
  private Provider<String> provideComscorePublisherSecretProvider;

  private Provider<OmnitureConfiguration.EnvironmentData> provideOmnitureEnvironmentDataProvider;

  private Provider<OmnitureConfigurationFactory> provideOmnitureConfigurationFactoryProvider;

  private Provider<AnalyticsConfigurationService> provideAnalyticsConfigurationServiceProvider;

  private Provider<AnalyticsTracker> provideAnalyticsTrackerProvider;

  private Provider<TelemetryConfigurationFactory> provideTelemetryConfigurationFactoryProvider;

  private Provider<KochavaConfigurationFactory> provideKochavaConfigurationFactoryProvider;

  private Provider<NielsenTracker> provideNielsenTrackerProvider;

  private Provider<ComScoreTracker> provideComScoreTrackerProvider;

  private Provider<OmnitureTracker> provideOmnitureTrackerProvider;

  private Provider<TelemetryTracker> provideTelemetryTrackerProvider;

  private Provider<KochavaTracker> provideKochavaTrackerProvider;

  private Provider<ProfileResiliency.Repository> provideProfileResiliencyRepositoryProvider;

  private Provider<AuthenticationManager> provideAuthenticationManagerProvider;

  private Provider<Profile.Repository> provideProfileRepositoryProvider;

  private Provider<Profile.Service> provideProfileServiceProvider;

  private Provider<AuthenticationService> provideAuthenticationServiceProvider;

  private Provider<Profile.Manager> provideProfileManagerProvider;

  private Provider<AuthenticationWorkflow> providerAuthenticationWorkflowProvider;

  private Provider<AuthenticationRepository> provideAuthenticationRepositoryProvider;

  private Provider<Cast.LiveLoader> provideCastLiveLoadingManagerProvider;

  private Provider<Cast.ExpandedFragmentChooser> providesExpandedFragmentChooserProvider;

  private Provider<DeepLink.Manager> provideDeepLinkManagerProvider;

  private Provider<AnalyticsWatch> provideAnalyticsWatchProvider;

  private Provider<ExternalDisplayChecker> provideExternalDisplayCheckerProvider;

  private Provider<AudioChangeDetector> provideAudioChangeDetectorProvider;

  private Provider<PlayerCreationErrorHandler> providePlayerCreationErrorHandlerProvider;

  private Provider<StoragePermissionHandler> provideStoragePermissionHandlerProvider;

  /**
   * The constructor is private, so the only route to an instance is builder(). Every provider
   * field is assigned in initialize rather than at its declaration, so no field may be read before
   * initialize returns.
   */
  private DaggerDisneyApplicationComponent(Builder builder) {
    // The assert only runs when the runtime has assertions enabled, which Android does not do by
    // default, so a null builder is not reliably rejected here and would fail later inside
    // initialize.
    assert builder != null;
    initialize(builder);
  }

  /**
   * This is the only entry point for building the component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }
}

/*
 * Builds the VOD player's DisneyVodPlayer.Presenter for Dagger. It pulls twenty-one dependencies
 * from their providers and hands them, in a fixed order, to
 * DisneyVodPlayerModule.provideVodPlayerPresenter. The factory holds the module plus one Provider
 * per dependency. get resolves all the providers and then delegates to the static
 * provideVodPlayerPresenter. That method calls the module and rejects a null presenter, so every
 * path to a presenter goes through one module call and one null check.
 */
package com.evtetec.datg.android.disney.ott.player;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.disney.player.DisneyVodPlayer;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow;
import com.evtetec.datg.novacorps.player.AYSWManager;
import com.evtetec.datg.novacorps.player.AudioChangeDetector;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory 
    implements Factory<DisneyVodPlayer.Presenter> {
  /**
   * Module instance whose provideVodPlayerPresenter does the real construction; this factory only
   * gathers and orders the arguments for it.
   */
  private final DisneyVodPlayerModule module;

  private final Provider<AudioChangeDetector> audioChangeDetectorProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<VideoProgressManager> videoProgressManagerProvider;

  private final Provider<CaptioningRepository> captioningRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * The authentication manager, authentication workflow and authorization workflow arrive as three
   * separate providers. They reach the module as three separate arguments, positions six to eight.
   */
  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<AuthenticationWorkflow> authenticationWorkflowProvider;

  private final Provider<AuthorizationWorkflow> authorizationWorkflowProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<Disney.Navigator> disneyNavigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<ExternalDisplayChecker> externalDisplayCheckerProvider;

  /**
   * VideoAnalyticsTracker, AnalyticsTracker and HeartbeatTracker are kept as distinct providers
   * and passed as module arguments thirteen to fifteen.
   */
  private final Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<HeartbeatTracker> heartbeatTrackerProvider;

  private final Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * Supplies a plain String that travels unchanged into the module call as adobeConcurrencyId, the
   * eighteenth argument.
   */
  private final Provider<String> adobeConcurrencyIdProvider;

  /**
   * Paired with adobeConcurrencyIdProvider. The two are resolved back to back in get and passed as
   * adjacent arguments eighteen and nineteen.
   */
  private final Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider;

  private final Provider<AYSWManager> ayswManagerProvider;

  private final Provider<TvDisneyMessages.Manager> messagesManagerProvider;

  /**
   * Stores the module and every provider without calling get on any of them. Building the factory
   * is therefore cheap, and each dependency is resolved only when get runs.
   */
  public DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory(
      DisneyVodPlayerModule module,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<Disney.Navigator> disneyNavigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HeartbeatTracker> heartbeatTrackerProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<String> adobeConcurrencyIdProvider,
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider,
      Provider<AYSWManager> ayswManagerProvider,
      Provider<TvDisneyMessages.Manager> messagesManagerProvider) {
    // Null providers are accepted here without complaint. A null one fails only later, when get
    // dereferences it and throws NullPointerException.
    this.module = module;
    this.audioChangeDetectorProvider = audioChangeDetectorProvider;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    this.videoProgressManagerProvider = videoProgressManagerProvider;
    this.captioningRepositoryProvider = captioningRepositoryProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.authenticationWorkflowProvider = authenticationWorkflowProvider;
    this.authorizationWorkflowProvider = authorizationWorkflowProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.disneyNavigatorProvider = disneyNavigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.externalDisplayCheckerProvider = externalDisplayCheckerProvider;
    this.videoAnalyticsTrackerProvider = videoAnalyticsTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.heartbeatTrackerProvider = heartbeatTrackerProvider;
    this.playerCreationErrorHandlerProvider = playerCreationErrorHandlerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.adobeConcurrencyIdProvider = adobeConcurrencyIdProvider;
    this.adobeConcurrencyApplicationPlatformProvider =
        adobeConcurrencyApplicationPlatformProvider;
    this.ayswManagerProvider = ayswManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  /**
   * Resolves each provider exactly once per call, from audioChangeDetector through messagesManager
   * in declaration order, then delegates. If any provider throws, the later providers are never
   * called and no presenter is built. This class keeps no instance, so whether two get calls share
   * a presenter depends on scoping outside this class.
   */
  @Override
  public DisneyVodPlayer.Presenter get() {
    return provideVodPlayerPresenter(
        module,
        audioChangeDetectorProvider.get(),
        videoProgressRepositoryProvider.get(),
        videoProgressManagerProvider.get(),
        captioningRepositoryProvider.get(),
        userConfigRepositoryProvider.get(),
        authenticationManagerProvider.get(),
        authenticationWorkflowProvider.get(),
        authorizationWorkflowProvider.get(),
        connectionManagerProvider.get(),
        disneyNavigatorProvider.get(),
        contentManagerProvider.get(),
        externalDisplayCheckerProvider.get(),
        videoAnalyticsTrackerProvider.get(),
        analyticsTrackerProvider.get(),
        heartbeatTrackerProvider.get(),
        playerCreationErrorHandlerProvider.get(),
        profileManagerProvider.get(),
        adobeConcurrencyIdProvider.get(),
        adobeConcurrencyApplicationPlatformProvider.get(),
        ayswManagerProvider.get(),
        messagesManagerProvider.get());
  }

  /**
   * Static entry point that only calls the constructor. It lets a component build the factory from
   * providers alone, without resolving any dependency.
   */
  public static DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory
      create(
          DisneyVodPlayerModule module,
          Provider<AudioChangeDetector> audioChangeDetectorProvider,
          Provider<VideoProgressRepository> videoProgressRepositoryProvider,
          Provider<VideoProgressManager> videoProgressManagerProvider,
          Provider<CaptioningRepository> captioningRepositoryProvider,
          Provider<UserConfigRepository> userConfigRepositoryProvider,
          Provider<Authentication.Manager> authenticationManagerProvider,
          Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
          Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
          Provider<ConnectionManager> connectionManagerProvider,
          Provider<Disney.Navigator> disneyNavigatorProvider,
          Provider<Content.Manager> contentManagerProvider,
          Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
          Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider,
          Provider<AnalyticsTracker> analyticsTrackerProvider,
          Provider<HeartbeatTracker> heartbeatTrackerProvider,
          Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
          Provider<Profile.Manager> profileManagerProvider,
          Provider<String> adobeConcurrencyIdProvider,
          Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider,
          Provider<AYSWManager> ayswManagerProvider,
          Provider<TvDisneyMessages.Manager> messagesManagerProvider) {
    return new DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory(
        module,
        audioChangeDetectorProvider,
        videoProgressRepositoryProvider,
        videoProgressManagerProvider,
        captioningRepositoryProvider,
        userConfigRepositoryProvider,
        authenticationManagerProvider,
        authenticationWorkflowProvider,
        authorizationWorkflowProvider,
        connectionManagerProvider,
        disneyNavigatorProvider,
        contentManagerProvider,
        externalDisplayCheckerProvider,
        videoAnalyticsTrackerProvider,
        analyticsTrackerProvider,
        heartbeatTrackerProvider,
        playerCreationErrorHandlerProvider,
        profileManagerProvider,
        adobeConcurrencyIdProvider,
        adobeConcurrencyApplicationPlatformProvider,
        ayswManagerProvider,
        messagesManagerProvider);
  }

  /**
   * Static form that get uses, also callable directly when the caller already holds resolved
   * dependencies. It passes all twenty-one arguments straight through to the module in the order
   * they arrive.
   */
  public static DisneyVodPlayer.Presenter provideVodPlayerPresenter(
      DisneyVodPlayerModule instance,
      AudioChangeDetector audioChangeDetector,
      VideoProgressRepository videoProgressRepository,
      VideoProgressManager videoProgressManager,
      CaptioningRepository captioningRepository,
      UserConfigRepository userConfigRepository,
      Authentication.Manager authenticationManager,
      AuthenticationWorkflow authenticationWorkflow,
      AuthorizationWorkflow authorizationWorkflow,
      ConnectionManager connectionManager,
      Disney.Navigator disneyNavigator,
      Content.Manager contentManager,
      ExternalDisplayChecker externalDisplayChecker,
      VideoAnalyticsTracker videoAnalyticsTracker,
      AnalyticsTracker analyticsTracker,
      HeartbeatTracker heartbeatTracker,
      PlayerCreationErrorHandler playerCreationErrorHandler,
      Profile.Manager profileManager,
      String adobeConcurrencyId,
      ApplicationPlatform adobeConcurrencyApplicationPlatform,
      AYSWManager ayswManager,
      TvDisneyMessages.Manager messagesManager) {
    // checkNotNull turns a null presenter from the module into a NullPointerException carrying the
    // message below, so injection sites never receive null.
    return Preconditions.checkNotNull(
        instance.provideVodPlayerPresenter(
            audioChangeDetector,
            videoProgressRepository,
            videoProgressManager,
            captioningRepository,
            userConfigRepository,
            authenticationManager,
            authenticationWorkflow,
            authorizationWorkflow,
            connectionManager,
            disneyNavigator,
            contentManager,
            externalDisplayChecker,
            videoAnalyticsTracker,
            analyticsTracker,
            heartbeatTracker,
            playerCreationErrorHandler,
            profileManager,
            adobeConcurrencyId,
            adobeConcurrencyApplicationPlatform,
            ayswManager,
            messagesManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

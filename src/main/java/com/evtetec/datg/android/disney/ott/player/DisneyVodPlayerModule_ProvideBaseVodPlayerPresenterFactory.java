package com.evtetec.datg.android.disney.ott.player;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.ott.messages.TvDisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.android.starlord.player.VideoAnalyticsTracker;
import com.evtetec.datg.android.starlord.player.VodPlayer;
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

/**
 * Dagger factory for VodPlayer.Presenter from DisneyVodPlayerModule.provideBaseVodPlayerPresenter.
 * Each get() builds a fresh presenter from twenty-one dependencies; caching, if any, comes from a
 * scoped wrapper around this factory.
 */
public final class DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory implements Factory<VodPlayer.Presenter> {
  private final DisneyVodPlayerModule module;

  /**
   * Every dependency stays behind a Provider so nothing is created until get() is called.
   */
  private final Provider<AudioChangeDetector> audioChangeDetectorProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<VideoProgressManager> videoProgressManagerProvider;

  private final Provider<CaptioningRepository> captioningRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  /**
   * The field name is spelled this way here and in the constructor and create(); it is an internal
   * name only, so renaming it changes no binding.
   */
  private final Provider<AuthenticationWorkflow> autheticationWorkflowProvider;

  private final Provider<AuthorizationWorkflow> authorizationWorkflowProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<ExternalDisplayChecker> externalDisplayCheckerProvider;

  private final Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<HeartbeatTracker> heartbeatTrackerProvider;

  private final Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * Bound as a plain String, so whatever String binding the graph exposes for this slot is what
   * the presenter receives; its meaning comes from the module, not this factory.
   */
  private final Provider<String> adobeConcurrencyIdProvider;

  /**
   * Platform value passed through unchanged to the module method alongside the String above.
   */
  private final Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider;

  private final Provider<AYSWManager> ayswManagerProvider;

  private final Provider<TvDisneyMessages.Manager> messagesManagerProvider;

  /**
   * Parameter order must match create() and the field assignments; two parameters of the same
   * Provider type would silently swap if reordered.
   */
  public DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory(DisneyVodPlayerModule module,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AuthenticationWorkflow> autheticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<Disney.Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HeartbeatTracker> heartbeatTrackerProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<Profile.Manager> profileManagerProvider, Provider<String> adobeConcurrencyIdProvider,
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider,
      Provider<AYSWManager> ayswManagerProvider, Provider<TvDisneyMessages.Manager> messagesManagerProvider) {
    // Only stores references; no provider is called during construction.
    this.module = module;
    this.audioChangeDetectorProvider = audioChangeDetectorProvider;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    this.videoProgressManagerProvider = videoProgressManagerProvider;
    this.captioningRepositoryProvider = captioningRepositoryProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.autheticationWorkflowProvider = autheticationWorkflowProvider;
    this.authorizationWorkflowProvider = authorizationWorkflowProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.externalDisplayCheckerProvider = externalDisplayCheckerProvider;
    this.videoAnalyticsTrackerProvider = videoAnalyticsTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.heartbeatTrackerProvider = heartbeatTrackerProvider;
    this.playerCreationErrorHandlerProvider = playerCreationErrorHandlerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.adobeConcurrencyIdProvider = adobeConcurrencyIdProvider;
    this.adobeConcurrencyApplicationPlatformProvider = adobeConcurrencyApplicationPlatformProvider;
    this.ayswManagerProvider = ayswManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  /**
   * Resolves every provider once, in the module method's parameter order, and passes the results
   * straight through. Any provider that throws aborts presenter creation.
   */
  @Override public VodPlayer.Presenter get() {
    return provideBaseVodPlayerPresenter(module, audioChangeDetectorProvider.get(), videoProgressRepositoryProvider.get(), videoProgressManagerProvider.get(), captioningRepositoryProvider.get(), userConfigRepositoryProvider.get(), authenticationManagerProvider.get(), autheticationWorkflowProvider.get(), authorizationWorkflowProvider.get(), connectionManagerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), externalDisplayCheckerProvider.get(), videoAnalyticsTrackerProvider.get(), analyticsTrackerProvider.get(), heartbeatTrackerProvider.get(), playerCreationErrorHandlerProvider.get(), profileManagerProvider.get(), adobeConcurrencyIdProvider.get(), adobeConcurrencyApplicationPlatformProvider.get(), ayswManagerProvider.get(), messagesManagerProvider.get());
  }

  /**
   * Static entry point used by the generated component; it only forwards to the constructor.
   */
  public static DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory create(
      DisneyVodPlayerModule module, Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AuthenticationWorkflow> autheticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<Disney.Navigator> navigatorProvider, Provider<Content.Manager> contentManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HeartbeatTracker> heartbeatTrackerProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<Profile.Manager> profileManagerProvider, Provider<String> adobeConcurrencyIdProvider,
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider,
      Provider<AYSWManager> ayswManagerProvider, Provider<TvDisneyMessages.Manager> messagesManagerProvider) {
    // Argument order mirrors the constructor exactly; a mismatch between adjacent same-typed
    // providers would not be caught by the compiler.
    return new DisneyVodPlayerModule_ProvideBaseVodPlayerPresenterFactory(module, audioChangeDetectorProvider, videoProgressRepositoryProvider, videoProgressManagerProvider, captioningRepositoryProvider, userConfigRepositoryProvider, authenticationManagerProvider, autheticationWorkflowProvider, authorizationWorkflowProvider, connectionManagerProvider, navigatorProvider, contentManagerProvider, externalDisplayCheckerProvider, videoAnalyticsTrackerProvider, analyticsTrackerProvider, heartbeatTrackerProvider, playerCreationErrorHandlerProvider, profileManagerProvider, adobeConcurrencyIdProvider, adobeConcurrencyApplicationPlatformProvider, ayswManagerProvider, messagesManagerProvider);
  }

  /**
   * Also callable directly with resolved instances, bypassing the providers entirely.
   */
  public static VodPlayer.Presenter provideBaseVodPlayerPresenter(DisneyVodPlayerModule instance,
      AudioChangeDetector audioChangeDetector, VideoProgressRepository videoProgressRepository,
      VideoProgressManager videoProgressManager, CaptioningRepository captioningRepository,
      UserConfigRepository userConfigRepository, Authentication.Manager authenticationManager,
      AuthenticationWorkflow authenticationWorkflow,
      AuthorizationWorkflow authorizationWorkflow, ConnectionManager connectionManager,
      Disney.Navigator navigator, Content.Manager contentManager, ExternalDisplayChecker externalDisplayChecker,
      VideoAnalyticsTracker videoAnalyticsTracker, AnalyticsTracker analyticsTracker,
      HeartbeatTracker heartbeatTracker, PlayerCreationErrorHandler playerCreationErrorHandler,
      Profile.Manager profileManager, String adobeConcurrencyId,
      ApplicationPlatform adobeConcurrencyApplicationPlatform, AYSWManager ayswManager,
      TvDisneyMessages.Manager messagesManager) {
    // A null presenter from the module method is rejected here with a NullPointerException and
    // this message rather than injected.
    return Preconditions.checkNotNull(instance.provideBaseVodPlayerPresenter(audioChangeDetector, videoProgressRepository, videoProgressManager, captioningRepository, userConfigRepository, authenticationManager, authenticationWorkflow, authorizationWorkflow, connectionManager, navigator, contentManager, externalDisplayChecker, videoAnalyticsTracker, analyticsTracker, heartbeatTracker, playerCreationErrorHandler, profileManager, adobeConcurrencyId, adobeConcurrencyApplicationPlatform, ayswManager, messagesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

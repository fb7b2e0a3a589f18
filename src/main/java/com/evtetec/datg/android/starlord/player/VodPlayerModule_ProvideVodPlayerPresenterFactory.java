/*
 * Supplies a VodPlayer.Presenter to a Dagger graph by delegating to VodPlayerModule. The factory
 * holds the module and twenty providers, one for each dependency the presenter needs. Each call to
 * get() draws one value from every provider and passes them all to the module's
 * provideVodPlayerPresenter through the static helper, which rejects a null result. The create
 * method and the constructor take the same arguments in the same order, and nothing is resolved
 * until get() is called.
 */
package com.evtetec.datg.android.starlord.player;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.messages.Messages;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.videoprogress.manager.VideoProgressManager;
import com.evtetec.datg.android.starlord.player.videoprogress.repository.VideoProgressRepository;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow;
import com.evtetec.datg.novacorps.player.AYSWManager;
import com.evtetec.datg.novacorps.player.AudioChangeDetector;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VodPlayerModule_ProvideVodPlayerPresenterFactory implements Factory<VodPlayer.Presenter> {
  /**
   * The module whose provideVodPlayerPresenter builds the presenter; every get() call goes through
   * this one instance, so any state the module keeps is shared by all presenters this factory
   * makes.
   */
  private final VodPlayerModule module;

  private final Provider<AudioChangeDetector> audioChangeDetectorProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<VideoProgressManager> videoProgressManagerProvider;

  private final Provider<CaptioningRepository> captioningRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<AuthenticationWorkflow> authenticationWorkflowProvider;

  private final Provider<AuthorizationWorkflow> authorizationWorkflowProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<ExternalDisplayChecker> externalDisplayCheckerProvider;

  private final Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<HeartbeatTracker> heartbeatTrackerProvider;

  private final Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider;

  /**
   * A plain String provider; its value is passed through untouched as the concurrency id argument
   * to the module.
   */
  private final Provider<String> adobeConcurrencyIdProvider;

  private final Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider;

  private final Provider<AYSWManager> ayswManagerProvider;

  private final Provider<Messages.Manager> messagesManagerProvider;

  public VodPlayerModule_ProvideVodPlayerPresenterFactory(VodPlayerModule module,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HeartbeatTracker> heartbeatTrackerProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<String> adobeConcurrencyIdProvider,
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider,
      Provider<AYSWManager> ayswManagerProvider,
      Provider<Messages.Manager> messagesManagerProvider) {
    // Only the providers are stored here, without calling them or checking for null. A null
    // provider shows up later as a NullPointerException inside get(), not at construction.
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
    this.navigatorProvider = navigatorProvider;
    this.contentManagerProvider = contentManagerProvider;
    this.externalDisplayCheckerProvider = externalDisplayCheckerProvider;
    this.videoAnalyticsTrackerProvider = videoAnalyticsTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.heartbeatTrackerProvider = heartbeatTrackerProvider;
    this.playerCreationErrorHandlerProvider = playerCreationErrorHandlerProvider;
    this.adobeConcurrencyIdProvider = adobeConcurrencyIdProvider;
    this.adobeConcurrencyApplicationPlatformProvider = adobeConcurrencyApplicationPlatformProvider;
    this.ayswManagerProvider = ayswManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  @Override
  public VodPlayer.Presenter get() {
    // Providers are queried left to right in the module method's parameter order, so any side
    // effects of resolving them happen in this order. If a provider throws, the later providers
    // are never asked and the module is not called. Whether two get() calls return the same
    // presenter depends on the module and providers, not on this class.
    return provideVodPlayerPresenter(module, audioChangeDetectorProvider.get(), videoProgressRepositoryProvider.get(), videoProgressManagerProvider.get(), captioningRepositoryProvider.get(), userConfigRepositoryProvider.get(), authenticationManagerProvider.get(), authenticationWorkflowProvider.get(), authorizationWorkflowProvider.get(), connectionManagerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), externalDisplayCheckerProvider.get(), videoAnalyticsTrackerProvider.get(), analyticsTrackerProvider.get(), heartbeatTrackerProvider.get(), playerCreationErrorHandlerProvider.get(), adobeConcurrencyIdProvider.get(), adobeConcurrencyApplicationPlatformProvider.get(), ayswManagerProvider.get(), messagesManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. All twenty provider types are distinct, so
   * passing them in the wrong order fails to compile instead of silently wiring the wrong
   * dependency.
   */
  public static VodPlayerModule_ProvideVodPlayerPresenterFactory create(VodPlayerModule module,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<VideoProgressRepository> videoProgressRepositoryProvider,
      Provider<VideoProgressManager> videoProgressManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HeartbeatTracker> heartbeatTrackerProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<String> adobeConcurrencyIdProvider,
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider,
      Provider<AYSWManager> ayswManagerProvider,
      Provider<Messages.Manager> messagesManagerProvider) {
    return new VodPlayerModule_ProvideVodPlayerPresenterFactory(module, audioChangeDetectorProvider, videoProgressRepositoryProvider, videoProgressManagerProvider, captioningRepositoryProvider, userConfigRepositoryProvider, authenticationManagerProvider, authenticationWorkflowProvider, authorizationWorkflowProvider, connectionManagerProvider, navigatorProvider, contentManagerProvider, externalDisplayCheckerProvider, videoAnalyticsTrackerProvider, analyticsTrackerProvider, heartbeatTrackerProvider, playerCreationErrorHandlerProvider, adobeConcurrencyIdProvider, adobeConcurrencyApplicationPlatformProvider, ayswManagerProvider, messagesManagerProvider);
  }

  /**
   * Lets a caller build a presenter from already resolved values, bypassing the providers; the
   * arguments are forwarded to the module unchanged and in the same order.
   */
  public static VodPlayer.Presenter provideVodPlayerPresenter(VodPlayerModule instance,
      AudioChangeDetector audioChangeDetector, VideoProgressRepository videoProgressRepository,
      VideoProgressManager videoProgressManager, CaptioningRepository captioningRepository,
      UserConfigRepository userConfigRepository, Authentication.Manager authenticationManager,
      AuthenticationWorkflow authenticationWorkflow, AuthorizationWorkflow authorizationWorkflow,
      ConnectionManager connectionManager, Navigator navigator, Content.Manager contentManager,
      ExternalDisplayChecker externalDisplayChecker, VideoAnalyticsTracker videoAnalyticsTracker,
      AnalyticsTracker analyticsTracker, HeartbeatTracker heartbeatTracker,
      PlayerCreationErrorHandler playerCreationErrorHandler, String adobeConcurrencyId,
      ApplicationPlatform adobeConcurrencyApplicationPlatform, AYSWManager aysWManager,
      Messages.Manager messagesManager) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so neither this helper nor get() ever yields null.
    return Preconditions.checkNotNull(instance.provideVodPlayerPresenter(audioChangeDetector, videoProgressRepository, videoProgressManager, captioningRepository, userConfigRepository, authenticationManager, authenticationWorkflow, authorizationWorkflow, connectionManager, navigator, contentManager, externalDisplayChecker, videoAnalyticsTracker, analyticsTracker, heartbeatTracker, playerCreationErrorHandler, adobeConcurrencyId, adobeConcurrencyApplicationPlatform, aysWManager, messagesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

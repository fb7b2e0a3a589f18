/*
 * Builds a LivePlayer.Presenter for Dagger by calling
 * DisneyLivePlayerJuniorModule.provideLivePlayerPresenter with twenty dependencies. The
 * constructor and create only store the module and one Provider per dependency, so nothing is
 * resolved until get() runs. Each get() asks every provider for its value in a fixed order and
 * passes the results to the static provideLivePlayerPresenter. That method delegates to the module
 * and throws if the module returns null. Callers that already hold the twenty values can call the
 * static method directly and skip the providers.
 */
package com.evtetec.datg.android.disney.ott.live;

import android.content.Context;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.live.LiveChannelManager;
import com.evtetec.datg.android.disney.live.LivePlayer;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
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
 * Implementing Factory lets the component use this wherever a Provider of the presenter is
 * expected. The class keeps no presenter of its own, so any reuse across calls must come from the
 * module or from how the binding is scoped.
 */
public final class DisneyLivePlayerJuniorModule_ProvideLivePlayerPresenterFactory implements Factory<LivePlayer.Presenter> {
  /**
   * Instance whose provideLivePlayerPresenter does the actual construction; it is stored here
   * because the static method below has no access to fields and takes it as an argument.
   */
  private final DisneyLivePlayerJuniorModule module;

  /**
   * Supplies the Android Context for the presenter. Like every provider here, it is queried again
   * on each get(), so its own binding decides whether the same Context comes back.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<CaptioningRepository> captioningRepositoryProvider;

  private final Provider<AudioChangeDetector> audioChangeDetectorProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<ExternalDisplayChecker> externalDisplayCheckerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<HeartbeatTracker> heartbeatTrackerProvider;

  private final Provider<AnalyticsWatch> analyticsWatchProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<AuthenticationWorkflow> authenticationWorkflowProvider;

  private final Provider<AuthorizationWorkflow> authorizationWorkflowProvider;

  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  /**
   * Resolved after the live channel manager and before the authentication manager, matching its
   * position in the module's parameter list.
   */
  private final Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  /**
   * A bare String binding whose value this class passes straight through with no null or empty
   * check; only the module's result is checked.
   */
  private final Provider<String> adobeConcurrencyIdProvider;

  private final Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider;

  private final Provider<AYSWManager> ayswManagerProvider;

  /**
   * Last in both the field list and the argument list of get(), so on each call it is resolved
   * after every other provider.
   */
  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  /**
   * Stores references only and calls no provider's get(). Building the factory therefore never
   * constructs a dependency; that happens on each get() call.
   */
  public DisneyLivePlayerJuniorModule_ProvideLivePlayerPresenterFactory(
      DisneyLivePlayerJuniorModule module,
      Provider<Context> contextProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HeartbeatTracker> heartbeatTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<String> adobeConcurrencyIdProvider,
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider,
      Provider<AYSWManager> ayswManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider) {
    // get() needs a non-null module because provideLivePlayerPresenter dereferences it; the
    // constructor stores it without checking.
    this.module = module;
    this.contextProvider = contextProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.captioningRepositoryProvider = captioningRepositoryProvider;
    this.audioChangeDetectorProvider = audioChangeDetectorProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.connectionManagerProvider = connectionManagerProvider;
    this.externalDisplayCheckerProvider = externalDisplayCheckerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.heartbeatTrackerProvider = heartbeatTrackerProvider;
    this.analyticsWatchProvider = analyticsWatchProvider;
    this.navigatorProvider = navigatorProvider;
    this.authenticationWorkflowProvider = authenticationWorkflowProvider;
    this.authorizationWorkflowProvider = authorizationWorkflowProvider;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
    this.playerCreationErrorHandlerProvider = playerCreationErrorHandlerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.adobeConcurrencyIdProvider = adobeConcurrencyIdProvider;
    this.adobeConcurrencyApplicationPlatformProvider = adobeConcurrencyApplicationPlatformProvider;
    this.ayswManagerProvider = ayswManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  /**
   * The twenty provider calls run left to right, as Java orders method arguments, from context to
   * messages manager. For example, if the fifth provider (user config repository) throws, the
   * sixth through twentieth are never called and the module is never reached, so no partial
   * presenter is built.
   */
  @Override
  public LivePlayer.Presenter get() {
    return provideLivePlayerPresenter(
        module,
        contextProvider.get(),
        profileManagerProvider.get(),
        captioningRepositoryProvider.get(),
        audioChangeDetectorProvider.get(),
        userConfigRepositoryProvider.get(),
        connectionManagerProvider.get(),
        externalDisplayCheckerProvider.get(),
        analyticsTrackerProvider.get(),
        heartbeatTrackerProvider.get(),
        analyticsWatchProvider.get(),
        navigatorProvider.get(),
        authenticationWorkflowProvider.get(),
        authorizationWorkflowProvider.get(),
        liveChannelManagerProvider.get(),
        playerCreationErrorHandlerProvider.get(),
        authenticationManagerProvider.get(),
        adobeConcurrencyIdProvider.get(),
        adobeConcurrencyApplicationPlatformProvider.get(),
        ayswManagerProvider.get(),
        messagesManagerProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same twenty-one parameters in the same
   * order. Every Provider has a distinct type argument, so swapping two arguments fails to compile
   * instead of wiring the wrong dependency.
   */
  public static DisneyLivePlayerJuniorModule_ProvideLivePlayerPresenterFactory create(
      DisneyLivePlayerJuniorModule module,
      Provider<Context> contextProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HeartbeatTracker> heartbeatTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider,
      Provider<Disney.Navigator> navigatorProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<String> adobeConcurrencyIdProvider,
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider,
      Provider<AYSWManager> ayswManagerProvider,
      Provider<DisneyMessages.Manager> messagesManagerProvider) {
    // Each call returns a new factory. Two factories built from the same providers share those
    // providers and whatever caching they apply.
    return new DisneyLivePlayerJuniorModule_ProvideLivePlayerPresenterFactory(
        module,
        contextProvider,
        profileManagerProvider,
        captioningRepositoryProvider,
        audioChangeDetectorProvider,
        userConfigRepositoryProvider,
        connectionManagerProvider,
        externalDisplayCheckerProvider,
        analyticsTrackerProvider,
        heartbeatTrackerProvider,
        analyticsWatchProvider,
        navigatorProvider,
        authenticationWorkflowProvider,
        authorizationWorkflowProvider,
        liveChannelManagerProvider,
        playerCreationErrorHandlerProvider,
        authenticationManagerProvider,
        adobeConcurrencyIdProvider,
        adobeConcurrencyApplicationPlatformProvider,
        ayswManagerProvider,
        messagesManagerProvider);
  }

  /**
   * Static form of the provision that takes already-resolved values plus the module, so a caller
   * holding the instances can bypass the providers. The module must be non-null; the twenty values
   * go on unchecked, and only the returned presenter is validated.
   */
  public static LivePlayer.Presenter provideLivePlayerPresenter(
      DisneyLivePlayerJuniorModule module,
      Context context,
      Profile.Manager profileManager,
      CaptioningRepository captioningRepository,
      AudioChangeDetector audioChangeDetector,
      UserConfigRepository userConfigRepository,
      ConnectionManager connectionManager,
      ExternalDisplayChecker externalDisplayChecker,
      AnalyticsTracker analyticsTracker,
      HeartbeatTracker heartbeatTracker,
      AnalyticsWatch analyticsWatch,
      Disney.Navigator navigator,
      AuthenticationWorkflow authenticationWorkflow,
      AuthorizationWorkflow authorizationWorkflow,
      LiveChannelManager liveChannelManager,
      PlayerCreationErrorHandler playerCreationErrorHandler,
      Authentication.Manager authenticationManager,
      String adobeConcurrencyId,
      ApplicationPlatform adobeConcurrencyApplicationPlatform,
      AYSWManager ayswManager,
      DisneyMessages.Manager messagesManager) {
    // Dagger's Preconditions.checkNotNull returns the presenter unchanged when it is non-null.
    // Otherwise it throws NullPointerException carrying the message below, so a null from the
    // module fails here at provision time rather than at the injection site.
    return Preconditions.checkNotNull(
        module.provideLivePlayerPresenter(
            context,
            profileManager,
            captioningRepository,
            audioChangeDetector,
            userConfigRepository,
            connectionManager,
            externalDisplayChecker,
            analyticsTracker,
            heartbeatTracker,
            analyticsWatch,
            navigator,
            authenticationWorkflow,
            authorizationWorkflow,
            liveChannelManager,
            playerCreationErrorHandler,
            authenticationManager,
            adobeConcurrencyId,
            adobeConcurrencyApplicationPlatform,
            ayswManager,
            messagesManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the base VodPlayer.Presenter for the interactive player through Dagger. The factory
 * keeps the InteractiveVodPlayerModule plus twenty-one providers covering playback, progress,
 * authentication, analytics, profile and messaging services. On get() each provider yields one
 * value, and the values go to the module's provideBaseVodPlayerPresenter in parameter order. A
 * null result is rejected. No result is cached in this class, so every get() resolves all
 * twenty-one dependencies and calls the module method again.
 */
package com.evtetec.datg.android.disneynow.watchnplay;

import com.evtetec.datg.android.disney.common.Disney;
import com.evtetec.datg.android.disney.messages.DisneyMessages;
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

public final class InteractiveVodPlayerModule_ProvideBaseVodPlayerPresenterFactory implements Factory<VodPlayer.Presenter> {
  /**
   * Module whose provideBaseVodPlayerPresenter does the construction; this factory never builds a
   * presenter itself, it only gathers the arguments.
   */
  private final InteractiveVodPlayerModule module;

  /**
   * Each provider field below is held, not called, until get(); the fields are queried in
   * declaration order, which matches the module method's parameter order.
   */
  private final Provider<AudioChangeDetector> audioChangeDetectorProvider;

  private final Provider<VideoProgressRepository> videoProgressRepositoryProvider;

  private final Provider<VideoProgressManager> videoProgressManagerProvider;

  private final Provider<CaptioningRepository> captioningRepositoryProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  /**
   * Feeds the authenticationWorkflow argument of the module method, its seventh; position, not
   * name, decides where the value lands.
   */
  private final Provider<AuthenticationWorkflow> autheticationWorkflowProvider;

  private final Provider<AuthorizationWorkflow> authorizationWorkflowProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<Disney.Navigator> navigatorProvider;

  private final Provider<Content.Manager> contentManagerProvider;

  private final Provider<ExternalDisplayChecker> externalDisplayCheckerProvider;

  private final Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider;

  private final Provider<HeartbeatTracker> heartbeatTrackerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * The only provider of a plain String; its value is passed through untouched, and the null check
   * in this class covers the returned presenter, not this value.
   */
  private final Provider<String> adobeConcurrencyIdProvider;

  /**
   * Paired with the id above; the two reach the module side by side as its eighteenth and
   * nineteenth arguments.
   */
  private final Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider;

  private final Provider<AYSWManager> ayswManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  /**
   * Only stores references; the twenty-two arguments, module first, follow the same order as
   * create and the static method. Every provider has a distinct type argument, so passing two of
   * them in swapped positions fails to compile rather than miswiring silently.
   */
  public InteractiveVodPlayerModule_ProvideBaseVodPlayerPresenterFactory(
      InteractiveVodPlayerModule module, 
      Provider<AudioChangeDetector> audioChangeDetectorProvider, 
      Provider<VideoProgressRepository> videoProgressRepositoryProvider, 
      Provider<VideoProgressManager> videoProgressManagerProvider, 
      Provider<CaptioningRepository> captioningRepositoryProvider, 
      Provider<UserConfigRepository> userConfigRepositoryProvider, 
      Provider<Authentication.Manager> authenticationManagerProvider, 
      Provider<AuthenticationWorkflow> autheticationWorkflowProvider, 
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider, 
      Provider<ConnectionManager> connectionManagerProvider, 
      Provider<Disney.Navigator> navigatorProvider, 
      Provider<Content.Manager> contentManagerProvider, 
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider, 
      Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider, 
      Provider<HeartbeatTracker> heartbeatTrackerProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider, 
      Provider<Profile.Manager> profileManagerProvider, 
      Provider<String> adobeConcurrencyIdProvider, 
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider, 
      Provider<AYSWManager> ayswManagerProvider, 
      Provider<DisneyMessages.Manager> messagesManagerProvider) {  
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
    this.heartbeatTrackerProvider = heartbeatTrackerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.playerCreationErrorHandlerProvider = playerCreationErrorHandlerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.adobeConcurrencyIdProvider = adobeConcurrencyIdProvider;
    this.adobeConcurrencyApplicationPlatformProvider = adobeConcurrencyApplicationPlatformProvider;
    this.ayswManagerProvider = ayswManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  /**
   * Java evaluates the arguments left to right, so the audio change detector is requested first
   * and the messages manager last. If any provider throws, none after it is asked and the module
   * method never runs. Every call repeats all twenty-one lookups.
   */
  @Override
  public VodPlayer.Presenter get() {  
    return provideBaseVodPlayerPresenter(
        module, audioChangeDetectorProvider.get(), videoProgressRepositoryProvider.get(), videoProgressManagerProvider.get(), captioningRepositoryProvider.get(), userConfigRepositoryProvider.get(), authenticationManagerProvider.get(), autheticationWorkflowProvider.get(), authorizationWorkflowProvider.get(), connectionManagerProvider.get(), navigatorProvider.get(), contentManagerProvider.get(), externalDisplayCheckerProvider.get(), videoAnalyticsTrackerProvider.get(), heartbeatTrackerProvider.get(), analyticsTrackerProvider.get(), playerCreationErrorHandlerProvider.get(), profileManagerProvider.get(), adobeConcurrencyIdProvider.get(), adobeConcurrencyApplicationPlatformProvider.get(), ayswManagerProvider.get(), messagesManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same argument order; it adds no checks, so a
   * null provider is only noticed when get() calls it.
   */
  public static InteractiveVodPlayerModule_ProvideBaseVodPlayerPresenterFactory create(
      InteractiveVodPlayerModule module, 
      Provider<AudioChangeDetector> audioChangeDetectorProvider, 
      Provider<VideoProgressRepository> videoProgressRepositoryProvider, 
      Provider<VideoProgressManager> videoProgressManagerProvider, 
      Provider<CaptioningRepository> captioningRepositoryProvider, 
      Provider<UserConfigRepository> userConfigRepositoryProvider, 
      Provider<Authentication.Manager> authenticationManagerProvider, 
      Provider<AuthenticationWorkflow> autheticationWorkflowProvider, 
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider, 
      Provider<ConnectionManager> connectionManagerProvider, 
      Provider<Disney.Navigator> navigatorProvider, 
      Provider<Content.Manager> contentManagerProvider, 
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider, 
      Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider, 
      Provider<HeartbeatTracker> heartbeatTrackerProvider, 
      Provider<AnalyticsTracker> analyticsTrackerProvider, 
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider, 
      Provider<Profile.Manager> profileManagerProvider, 
      Provider<String> adobeConcurrencyIdProvider, 
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider, 
      Provider<AYSWManager> ayswManagerProvider, 
      Provider<DisneyMessages.Manager> messagesManagerProvider) {  
    return new InteractiveVodPlayerModule_ProvideBaseVodPlayerPresenterFactory(module, audioChangeDetectorProvider, videoProgressRepositoryProvider, videoProgressManagerProvider, captioningRepositoryProvider, userConfigRepositoryProvider, authenticationManagerProvider, autheticationWorkflowProvider, authorizationWorkflowProvider, connectionManagerProvider, navigatorProvider, contentManagerProvider, externalDisplayCheckerProvider, videoAnalyticsTrackerProvider, heartbeatTrackerProvider, analyticsTrackerProvider, playerCreationErrorHandlerProvider, profileManagerProvider, adobeConcurrencyIdProvider, adobeConcurrencyApplicationPlatformProvider, ayswManagerProvider, messagesManagerProvider);
  }


  /**
   * Takes values that are already resolved, so a presenter can be built without a factory
   * instance; the twenty-one values are forwarded in the same order and the module receives them
   * unchecked.
   */
  public static VodPlayer.Presenter provideBaseVodPlayerPresenter(
    InteractiveVodPlayerModule instance, AudioChangeDetector audioChangeDetector, VideoProgressRepository videoProgressRepository, VideoProgressManager videoProgressManager, CaptioningRepository captioningRepository, UserConfigRepository userConfigRepository, Authentication.Manager authenticationManager, AuthenticationWorkflow authenticationWorkflow, AuthorizationWorkflow authorizationWorkflow, ConnectionManager connectionManager, Disney.Navigator navigator, Content.Manager contentManager, ExternalDisplayChecker externalDisplayChecker, VideoAnalyticsTracker videoAnalyticsTracker, HeartbeatTracker heartbeatTracker, AnalyticsTracker analyticsTracker, PlayerCreationErrorHandler playerCreationErrorHandler, Profile.Manager profileManager, String adobeConcurrencyId, ApplicationPlatform adobeConcurrencyApplicationPlatform, AYSWManager ayswManager, DisneyMessages.Manager messagesManager) {  
    // Throws a NullPointerException with the quoted message if the module returns null, so a
    // caller of get() never receives a null presenter.
    return Preconditions.checkNotNull(
        instance.provideBaseVodPlayerPresenter(audioChangeDetector, videoProgressRepository, videoProgressManager, captioningRepository, userConfigRepository, authenticationManager, authenticationWorkflow, authorizationWorkflow, connectionManager, navigator, contentManager, externalDisplayChecker, videoAnalyticsTracker, heartbeatTracker, analyticsTracker, playerCreationErrorHandler, profileManager, adobeConcurrencyId, adobeConcurrencyApplicationPlatform, ayswManager, messagesManager), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

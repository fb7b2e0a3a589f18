/*
 * Builds a DisneyVodPlayer.Presenter on demand. The constructor, or the static create, stores the
 * module and one Provider for each of the twenty-one dependencies. Each get() then pulls a value
 * from every provider and passes them all, by position, to the module's provideVodPlayerPresenter.
 * Nothing is cached here, so every get() runs a fresh round of provider lookups and a fresh module
 * call; any reuse of a presenter comes from the providers or the module. A null result from the
 * module becomes a NullPointerException instead of being returned.
 */
package com.evtetec.datg.android.disneynow.player;

import com.evtetec.datg.android.disney.messages.DisneyMessages;
import com.evtetec.datg.android.disney.player.DisneyVodPlayer;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.heartbeat.HeartbeatTracker;
import com.evtetec.datg.android.starlord.common.Navigator;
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

/**
 * Implements Dagger's Factory, so the graph can use it wherever a Provider of
 * DisneyVodPlayer.Presenter is expected.
 */
public final class DisneyVodPlayerModule_ProvideVodPlayerPresenterFactory
    implements Factory<DisneyVodPlayer.Presenter> {
  /**
   * The module whose provideVodPlayerPresenter does the actual construction; this class only
   * gathers that method's twenty-one arguments.
   */
  private final DisneyVodPlayerModule module;

  /**
   * Each dependency is held as a Provider rather than a resolved value, so lookup happens when
   * get() runs, not when this factory is built.
   */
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

  private final Provider<Profile.Manager> profileManagerProvider;

  /**
   * The only Provider<String> here; get() matches it to the module method purely by argument
   * position, so reordering that method's parameters needs the same change in get().
   */
  private final Provider<String> adobeConcurrencyIdProvider;

  private final Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider;

  private final Provider<AYSWManager> ayswManagerProvider;

  private final Provider<DisneyMessages.Manager> messagesManagerProvider;

  /**
   * The parameter order matches create() and the order in which get() passes values on; keep all
   * three in step when a dependency is added or removed.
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
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HeartbeatTracker> heartbeatTrackerProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<Profile.Manager> profileManagerProvider, Provider<String> adobeConcurrencyIdProvider, Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider, Provider<AYSWManager> ayswManagerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider) {
    // Each assert checks its argument only when the JVM runs with assertions enabled; with them
    // off, a null argument is stored and surfaces as a NullPointerException only when get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert audioChangeDetectorProvider != null;
    this.audioChangeDetectorProvider = audioChangeDetectorProvider;
    assert videoProgressRepositoryProvider != null;
    this.videoProgressRepositoryProvider = videoProgressRepositoryProvider;
    assert videoProgressManagerProvider != null;
    this.videoProgressManagerProvider = videoProgressManagerProvider;
    assert captioningRepositoryProvider != null;
    this.captioningRepositoryProvider = captioningRepositoryProvider;
    assert userConfigRepositoryProvider != null;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    assert authenticationWorkflowProvider != null;
    this.authenticationWorkflowProvider = authenticationWorkflowProvider;
    assert authorizationWorkflowProvider != null;
    this.authorizationWorkflowProvider = authorizationWorkflowProvider;
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
    assert externalDisplayCheckerProvider != null;
    this.externalDisplayCheckerProvider = externalDisplayCheckerProvider;
    assert videoAnalyticsTrackerProvider != null;
    this.videoAnalyticsTrackerProvider = videoAnalyticsTrackerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    // This provider and the last four below are stored with no assert, so a null among them is not
    // checked here even with assertions on; it shows up only when get() calls it.
    this.heartbeatTrackerProvider = heartbeatTrackerProvider;
    assert playerCreationErrorHandlerProvider != null;
    this.playerCreationErrorHandlerProvider = playerCreationErrorHandlerProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    this.adobeConcurrencyIdProvider = adobeConcurrencyIdProvider;
    this.adobeConcurrencyApplicationPlatformProvider = adobeConcurrencyApplicationPlatformProvider;
    this.ayswManagerProvider = ayswManagerProvider;
    this.messagesManagerProvider = messagesManagerProvider;
  }

  /**
   * Java evaluates the provider calls left to right, so providers are queried in the listed order.
   * A provider that throws stops the remaining lookups and the module call. The results go by
   * position into provideVodPlayerPresenter.
   */
  @Override
  public DisneyVodPlayer.Presenter get() {
    // Dagger's Preconditions.checkNotNull returns the module's presenter unchanged when it is
    // non-null, and throws a NullPointerException carrying the message below when the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideVodPlayerPresenter(
            audioChangeDetectorProvider.get(),
            videoProgressRepositoryProvider.get(),
            videoProgressManagerProvider.get(),
            captioningRepositoryProvider.get(),
            userConfigRepositoryProvider.get(),
            authenticationManagerProvider.get(),
            authenticationWorkflowProvider.get(),
            authorizationWorkflowProvider.get(),
            connectionManagerProvider.get(),
            navigatorProvider.get(),
            contentManagerProvider.get(),
            externalDisplayCheckerProvider.get(),
            videoAnalyticsTrackerProvider.get(),
            analyticsTrackerProvider.get(),
            heartbeatTrackerProvider.get(),
            playerCreationErrorHandlerProvider.get(),
            profileManagerProvider.get(), adobeConcurrencyIdProvider.get(), adobeConcurrencyApplicationPlatformProvider.get(), ayswManagerProvider.get(), messagesManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that forwards every argument, in the same order, to the constructor; it
   * returns the Factory interface type, so callers see only get().
   */
  public static Factory<DisneyVodPlayer.Presenter> create(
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
      Provider<Navigator> navigatorProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<VideoAnalyticsTracker> videoAnalyticsTrackerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<HeartbeatTracker> heartbeatTrackerProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<Profile.Manager> profileManagerProvider, Provider<String> adobeConcurrencyIdProvider, Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider, Provider<AYSWManager> ayswManagerProvider, Provider<DisneyMessages.Manager> messagesManagerProvider) {
    // The constructor runs its asserts on these arguments, so a null provider is caught here only
    // when assertions are enabled.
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
        navigatorProvider,
        contentManagerProvider,
        externalDisplayCheckerProvider,
        videoAnalyticsTrackerProvider,
        analyticsTrackerProvider,
        heartbeatTrackerProvider,
        playerCreationErrorHandlerProvider,
        profileManagerProvider, adobeConcurrencyIdProvider, adobeConcurrencyApplicationPlatformProvider, ayswManagerProvider, messagesManagerProvider);
  }
}

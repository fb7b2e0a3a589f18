/*
 * Produces a LivePlayer.Presenter by resolving seventeen providers and handing their values to
 * DisneyLivePlayerModule.provideLivePlayerPresenter. It follows the same flow as the junior
 * module's factory, and only the module type differs. Each get() resolves every input afresh,
 * calls the module and refuses a null result. No presenter is cached here, so reuse of one
 * instance depends on how this factory is wrapped by its caller.
 */
package com.evtetec.datg.android.disneynow.live;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.android.starlord.profile.Profile;
import com.evtetec.datg.milano.auth.Authentication;
import com.evtetec.datg.novacorps.auth.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.auth.AuthorizationWorkflow;
import com.evtetec.datg.novacorps.player.AudioChangeDetector;
import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger Factory whose field order mirrors the argument order in get(), so each stored provider
 * lines up with one parameter of the module method.
 */
public final class DisneyLivePlayerModule_ProvideLivePlayerPresenterFactory implements Factory<LivePlayer.Presenter> {
  /**
   * Module whose provideLivePlayerPresenter builds the presenter; the same instance is used for
   * every get().
   */
  private final DisneyLivePlayerModule module;

  /**
   * Resolved first on every get(), ahead of the other sixteen providers.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Profile.Manager> profileManagerProvider;

  private final Provider<CaptioningRepository> captioningRepositoryProvider;

  private final Provider<AudioChangeDetector> audioChangeDetectorProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<ConnectionManager> connectionManagerProvider;

  private final Provider<ExternalDisplayChecker> externalDisplayCheckerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<AnalyticsWatch> analyticsWatchProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AuthenticationWorkflow> authenticationWorkflowProvider;

  private final Provider<AuthorizationWorkflow> authorizationWorkflowProvider;

  private final Provider<LiveChannelManager> liveChannelManagerProvider;

  private final Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<String> adobeConcurrencyIdProvider;

  /**
   * Resolved last in get(), and only after the sixteen earlier providers have all returned
   * normally.
   */
  private final Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider;

  /**
   * Takes seventeen providers plus the module; none are called until get() runs.
   */
  public DisneyLivePlayerModule_ProvideLivePlayerPresenterFactory(
      DisneyLivePlayerModule module,
      Provider<Context> contextProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<String> adobeConcurrencyIdProvider,
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider) {
    // These asserts take effect only when assertions are enabled. Otherwise a null provider is
    // kept and the failure moves to get(), as a NullPointerException at the point where that
    // provider is called.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert captioningRepositoryProvider != null;
    this.captioningRepositoryProvider = captioningRepositoryProvider;
    assert audioChangeDetectorProvider != null;
    this.audioChangeDetectorProvider = audioChangeDetectorProvider;
    assert userConfigRepositoryProvider != null;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    assert connectionManagerProvider != null;
    this.connectionManagerProvider = connectionManagerProvider;
    assert externalDisplayCheckerProvider != null;
    this.externalDisplayCheckerProvider = externalDisplayCheckerProvider;
    assert analyticsTrackerProvider != null;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    assert analyticsWatchProvider != null;
    this.analyticsWatchProvider = analyticsWatchProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert authenticationWorkflowProvider != null;
    this.authenticationWorkflowProvider = authenticationWorkflowProvider;
    assert authorizationWorkflowProvider != null;
    this.authorizationWorkflowProvider = authorizationWorkflowProvider;
    assert liveChannelManagerProvider != null;
    this.liveChannelManagerProvider = liveChannelManagerProvider;
    assert playerCreationErrorHandlerProvider != null;
    this.playerCreationErrorHandlerProvider = playerCreationErrorHandlerProvider;
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.adobeConcurrencyIdProvider = adobeConcurrencyIdProvider;
    this.adobeConcurrencyApplicationPlatformProvider = adobeConcurrencyApplicationPlatformProvider;
  }

  /**
   * Each call builds a new request to the module and keeps no result, so calling it twice invokes
   * provideLivePlayerPresenter twice.
   */
  @Override
  public LivePlayer.Presenter get() {
    // Arguments are evaluated left to right, so a provider that throws stops every later one. For
    // example, if authenticationWorkflowProvider, the eleventh, fails, the remaining six are
    // skipped and the module is never reached. Only the module's return value is null-checked: a
    // null presenter raises a NullPointerException with the message below, while null inputs pass
    // straight through to the module.
    return Preconditions.checkNotNull(
        module.provideLivePlayerPresenter(
            contextProvider.get(),
            profileManagerProvider.get(),
            captioningRepositoryProvider.get(),
            audioChangeDetectorProvider.get(),
            userConfigRepositoryProvider.get(),
            connectionManagerProvider.get(),
            externalDisplayCheckerProvider.get(),
            analyticsTrackerProvider.get(),
            analyticsWatchProvider.get(),
            navigatorProvider.get(),
            authenticationWorkflowProvider.get(),
            authorizationWorkflowProvider.get(),
            liveChannelManagerProvider.get(),
            playerCreationErrorHandlerProvider.get(),
            authenticationManagerProvider.get(),
            adobeConcurrencyIdProvider.get(),
            adobeConcurrencyApplicationPlatformProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory typed as the Factory interface, with exactly the constructor's checks.
   */
  public static Factory<LivePlayer.Presenter> create(
      DisneyLivePlayerModule module,
      Provider<Context> contextProvider,
      Provider<Profile.Manager> profileManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider,
      Provider<LiveChannelManager> liveChannelManagerProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<String> adobeConcurrencyIdProvider,
      Provider<ApplicationPlatform> adobeConcurrencyApplicationPlatformProvider) {
    return new DisneyLivePlayerModule_ProvideLivePlayerPresenterFactory(
        module,
        contextProvider,
        profileManagerProvider,
        captioningRepositoryProvider,
        audioChangeDetectorProvider,
        userConfigRepositoryProvider,
        connectionManagerProvider,
        externalDisplayCheckerProvider,
        analyticsTrackerProvider,
        analyticsWatchProvider,
        navigatorProvider,
        authenticationWorkflowProvider,
        authorizationWorkflowProvider,
        liveChannelManagerProvider,
        playerCreationErrorHandlerProvider,
        authenticationManagerProvider,
        adobeConcurrencyIdProvider,
        adobeConcurrencyApplicationPlatformProvider);
  }
}

/*
 * Builds a LivePlayer.Presenter by handing fourteen dependencies to
 * LivePlayerModule.provideLivePlayerPresenter(). The constructor, or the equivalent static
 * create(), stores the module and one Provider per dependency, and nothing is resolved at that
 * point. Every get() then pulls a value from each provider in the order of the module method's
 * parameters, calls the module, and refuses a null result. This factory caches nothing, so whether
 * repeated get() calls share objects depends entirely on the providers passed in and on the module
 * method.
 */
package com.evtetec.datg.android.starlord.live;

import com.evtetec.datg.android.starlord.AuthenticationManager;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.analytics.AnalyticsWatch;
import com.evtetec.datg.android.starlord.common.Navigator;
import com.evtetec.datg.android.starlord.common.content.Content;
import com.evtetec.datg.android.starlord.common.manager.ConnectionManager;
import com.evtetec.datg.android.starlord.common.receiver.AudioChangeDetector;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager;
import com.evtetec.datg.android.starlord.player.CaptioningRepository;
import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;
import com.evtetec.datg.android.starlord.player.PlayerCreationErrorHandler;
import com.evtetec.datg.novacorps.adobepass.AuthenticationWorkflow;
import com.evtetec.datg.novacorps.adobepass.AuthorizationWorkflow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LivePlayerModule_ProvideLivePlayerPresenterFactory implements Factory<LivePlayer.Presenter> {
  /**
   * Target of get(); the presenter itself is created by this module's method, not by this class.
   */
  private final LivePlayerModule module;
  /**
   * Declared with the fully qualified AffiliatesManager type, the same one imported from
   * live.multipleaffiliates and used by the constructor parameter.
   */
  private final Provider<com.evtetec.datg.android.starlord.live.multipleaffiliates.AffiliatesManager> affiliatesManagerProvider;
  private final Provider<Content.Manager> contentManagerProvider;
  private final Provider<CaptioningRepository> captioningRepositoryProvider;
  private final Provider<AudioChangeDetector> audioChangeDetectorProvider;
  private final Provider<UserConfigRepository> userConfigRepositoryProvider;
  private final Provider<ConnectionManager> connectionManagerProvider;
  private final Provider<ExternalDisplayChecker> externalDisplayCheckerProvider;
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;
  private final Provider<AnalyticsWatch> analyticsWatchProvider;
  private final Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AuthenticationManager> authenticationManagerProvider;
  /**
   * The two workflow providers come from the adobepass package and feed the final two arguments of
   * provideLivePlayerPresenter().
   */
  private final Provider<AuthenticationWorkflow> authenticationWorkflowProvider;
  private final Provider<AuthorizationWorkflow> authorizationWorkflowProvider;

  /**
   * Only stores references; no provider is queried here, so values are first requested on the
   * first get().
   */
  public LivePlayerModule_ProvideLivePlayerPresenterFactory(
      LivePlayerModule module,
      Provider<AffiliatesManager> affiliatesManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider) {
    // Each assert guards one argument, but only when assertions are enabled on the JVM; with them
    // off, a null provider is stored and only raises a NullPointerException once get()
    // dereferences it.
    assert module != null;
    // The module instance is kept for the factory's lifetime and reused by every get().
    this.module = module;
    assert affiliatesManagerProvider != null;
    this.affiliatesManagerProvider = affiliatesManagerProvider;
    assert contentManagerProvider != null;
    this.contentManagerProvider = contentManagerProvider;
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
    assert playerCreationErrorHandlerProvider != null;
    this.playerCreationErrorHandlerProvider = playerCreationErrorHandlerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    assert authenticationWorkflowProvider != null;
    this.authenticationWorkflowProvider = authenticationWorkflowProvider;
    assert authorizationWorkflowProvider != null;
    this.authorizationWorkflowProvider = authorizationWorkflowProvider;
  }

  /**
   * Resolves all fourteen providers eagerly, left to right as Java evaluates arguments, before the
   * module is called, so an exception from any provider aborts the build and the remaining
   * providers are not queried.
   */
  @Override
  public LivePlayer.Presenter get() {
    // Preconditions.checkNotNull turns a null presenter into a NullPointerException with the
    // message below, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideLivePlayerPresenter(
            affiliatesManagerProvider.get(),
            contentManagerProvider.get(),
            captioningRepositoryProvider.get(),
            audioChangeDetectorProvider.get(),
            userConfigRepositoryProvider.get(),
            connectionManagerProvider.get(),
            externalDisplayCheckerProvider.get(),
            analyticsTrackerProvider.get(),
            analyticsWatchProvider.get(),
            playerCreationErrorHandlerProvider.get(),
            navigatorProvider.get(),
            authenticationManagerProvider.get(),
            authenticationWorkflowProvider.get(),
            authorizationWorkflowProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut with the same fifteen parameters as the constructor, returning the factory
   * typed as Factory<LivePlayer.Presenter> so callers see only the interface.
   */
  public static Factory<LivePlayer.Presenter> create(
      LivePlayerModule module,
      Provider<AffiliatesManager> affiliatesManagerProvider,
      Provider<Content.Manager> contentManagerProvider,
      Provider<CaptioningRepository> captioningRepositoryProvider,
      Provider<AudioChangeDetector> audioChangeDetectorProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<ConnectionManager> connectionManagerProvider,
      Provider<ExternalDisplayChecker> externalDisplayCheckerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<AnalyticsWatch> analyticsWatchProvider,
      Provider<PlayerCreationErrorHandler> playerCreationErrorHandlerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<AuthenticationWorkflow> authenticationWorkflowProvider,
      Provider<AuthorizationWorkflow> authorizationWorkflowProvider) {
    // Passes arguments straight through in declaration order; adding a dependency means updating
    // the field list, the constructor, this call and the argument list in get() together.
    return new LivePlayerModule_ProvideLivePlayerPresenterFactory(module, affiliatesManagerProvider, contentManagerProvider, captioningRepositoryProvider, audioChangeDetectorProvider, userConfigRepositoryProvider, connectionManagerProvider, externalDisplayCheckerProvider, analyticsTrackerProvider, analyticsWatchProvider, playerCreationErrorHandlerProvider, navigatorProvider, authenticationManagerProvider, authenticationWorkflowProvider, authorizationWorkflowProvider);
  }
}

/*
 * Supplies the analytics startup step to the dependency graph. The constructor or create() only
 * stores the module and five providers. Each get() then pulls one value from every provider and
 * hands them to the static provideAnalyticsInitializer, which calls the module and rejects a null
 * result with NullPointerException. Nothing is cached here, so every get() queries all five
 * providers and calls the module method again.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.analytics.AnalyticsConfigurationService;
import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.LifecycleTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.startup.Refresh;
import com.evtetec.datg.android.starlord.startup.steps.AnalyticsInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the AnalyticsInitializer startup step from five dependencies via
 * DisneySplashScreenModule.
 */
public final class DisneySplashScreenModule_ProvideAnalyticsInitializerFactory implements Factory<AnalyticsInitializer> {
  /**
   * Module whose provideAnalyticsInitializer method builds the step; this class only forwards
   * arguments to it, so any choice of implementation is made there.
   */
  private final DisneySplashScreenModule module;

  private final Provider<AnalyticsConfigurationService> analyticsConfigurationServiceProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<LifecycleTracker> lifecycleTrackerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Refresh.Interactor> refreshInteractorProvider;

  /**
   * Only stores references and queries no provider, so the graph can build this factory before any
   * of the five dependencies can be produced.
   */
  public DisneySplashScreenModule_ProvideAnalyticsInitializerFactory(
      DisneySplashScreenModule module,
      Provider<AnalyticsConfigurationService> analyticsConfigurationServiceProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LifecycleTracker> lifecycleTrackerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Refresh.Interactor> refreshInteractorProvider) {
    this.module = module;
    this.analyticsConfigurationServiceProvider = analyticsConfigurationServiceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.lifecycleTrackerProvider = lifecycleTrackerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.refreshInteractorProvider = refreshInteractorProvider;
  }

  /**
   * Any exception thrown by a provider propagates out of get() unchanged, and the providers after
   * the failing one are never queried, because Java evaluates the arguments left to right.
   */
  @Override
  public AnalyticsInitializer get() {
    // Dependencies are resolved in constructor order on each get: configuration service, tracker,
    // lifecycle tracker, user config repository, refresh interactor.
    return provideAnalyticsInitializer(module, analyticsConfigurationServiceProvider.get(), analyticsTrackerProvider.get(), lifecycleTrackerProvider.get(), userConfigRepositoryProvider.get(), refreshInteractorProvider.get());
  }

  /**
   * Equivalent to calling the constructor and adds no checks, so a null module or provider is
   * stored as is and only fails with NullPointerException when get() first uses it.
   */
  public static DisneySplashScreenModule_ProvideAnalyticsInitializerFactory create(
      DisneySplashScreenModule module,
      Provider<AnalyticsConfigurationService> analyticsConfigurationServiceProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<LifecycleTracker> lifecycleTrackerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Refresh.Interactor> refreshInteractorProvider) {
    return new DisneySplashScreenModule_ProvideAnalyticsInitializerFactory(module, analyticsConfigurationServiceProvider, analyticsTrackerProvider, lifecycleTrackerProvider, userConfigRepositoryProvider, refreshInteractorProvider);
  }

  /**
   * Static entry point for callers that already hold the dependencies; it skips the providers and
   * calls the module directly.
   */
  public static AnalyticsInitializer provideAnalyticsInitializer(
      DisneySplashScreenModule module,
      AnalyticsConfigurationService analyticsConfigurationService,
      AnalyticsTracker analyticsTracker, LifecycleTracker lifecycleTracker,
      UserConfigRepository userConfigRepository, Refresh.Interactor refreshInteractor) {
    // A null from the module method throws a NullPointerException here instead of returning null.
    return Preconditions.checkNotNull(module.provideAnalyticsInitializer(analyticsConfigurationService, analyticsTracker, lifecycleTracker, userConfigRepository, refreshInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds an AuthenticationChecker for Dagger from the splash screen module. The constructor and
 * create only store the module and four providers. Each get() resolves the context, analytics
 * tracker, authentication manager and user config repository at that moment and hands them to the
 * module through the static helper. The helper rejects a null result, so the checker handed out is
 * never null.
 */
package com.evtetec.datg.android.disneynow.startup;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.common.repository.UserConfigRepository;
import com.evtetec.datg.android.starlord.startup.steps.AuthenticationChecker;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideAuthenticationCheckerFactory implements Factory<AuthenticationChecker> {
  private final DisneySplashScreenModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Storing the providers without calling them delays building the dependencies until get() runs.
   */
  public DisneySplashScreenModule_ProvideAuthenticationCheckerFactory(
      DisneySplashScreenModule module, Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  @Override
  public AuthenticationChecker get() {
    // Each call resolves all four providers again and asks the module anew. This class keeps no
    // built instance, so any reuse depends on the providers and the module.
    return provideAuthenticationChecker(module, contextProvider.get(), analyticsTrackerProvider.get(), authenticationManagerProvider.get(), userConfigRepositoryProvider.get());
  }

  /**
   * Has the same effect as the constructor. It gives callers a static way to build the factory.
   */
  public static DisneySplashScreenModule_ProvideAuthenticationCheckerFactory create(
      DisneySplashScreenModule module, Provider<Context> contextProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new DisneySplashScreenModule_ProvideAuthenticationCheckerFactory(module, contextProvider, analyticsTrackerProvider, authenticationManagerProvider, userConfigRepositoryProvider);
  }

  /**
   * Static, so callers that already hold the dependencies can get the same construction and null
   * check without a factory instance.
   */
  public static AuthenticationChecker provideAuthenticationChecker(
      DisneySplashScreenModule module, Context context, AnalyticsTracker analyticsTracker,
      Authentication.Manager authenticationManager,
      UserConfigRepository userConfigRepository) {
    // checkNotNull throws a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.provideAuthenticationChecker(context, analyticsTracker, authenticationManager, userConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}

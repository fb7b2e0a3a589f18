/*
 * Builds a FrameworkInitializer for Dagger from the splash screen module. The factory holds
 * providers for the startup service, authentication manager, analytics tracker and context. get()
 * resolves them on every call and passes them to the static helper. The helper calls the module
 * and refuses a null result.
 */
package com.evtetec.datg.android.disneynow.startup;

import android.content.Context;

import com.evtetec.datg.android.starlord.analytics.AnalyticsTracker;
import com.evtetec.datg.android.starlord.startup.steps.FrameworkInitializer;
import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.milano.auth.Authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideInitializeFrameworkFactory implements Factory<FrameworkInitializer> {
  private final DisneySplashScreenModule module;

  private final Provider<Startup.Service> startupServiceProvider;

  private final Provider<Authentication.Manager> authenticationManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Context> contextProvider;

  /**
   * The arguments are kept as providers, so building the factory creates none of these
   * dependencies.
   */
  public DisneySplashScreenModule_ProvideInitializeFrameworkFactory(
      DisneySplashScreenModule module,
      Provider<Startup.Service> startupServiceProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.startupServiceProvider = startupServiceProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FrameworkInitializer get() {
    // Each call asks every provider again and calls the module once more. The context comes last
    // here, unlike in the authentication checker factory, where it comes first.
    return provideInitializeFramework(module, startupServiceProvider.get(), authenticationManagerProvider.get(), analyticsTrackerProvider.get(), contextProvider.get());
  }

  public static DisneySplashScreenModule_ProvideInitializeFrameworkFactory create(
      DisneySplashScreenModule module,
      Provider<Startup.Service> startupServiceProvider,
      Provider<Authentication.Manager> authenticationManagerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Context> contextProvider) {
    // Has the same effect as the constructor, called statically.
    return new DisneySplashScreenModule_ProvideInitializeFrameworkFactory(module, startupServiceProvider, authenticationManagerProvider, analyticsTrackerProvider, contextProvider);
  }

  /**
   * The parameter order must match the module method's order: service, manager, tracker, then
   * context.
   */
  public static FrameworkInitializer provideInitializeFramework(DisneySplashScreenModule instance, Startup.Service startupService, Authentication.Manager authenticationManager, AnalyticsTracker analyticsTracker, Context context) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideInitializeFramework(startupService, authenticationManager, analyticsTracker, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

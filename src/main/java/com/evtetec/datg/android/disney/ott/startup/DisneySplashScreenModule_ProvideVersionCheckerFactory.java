/*
 * Supplies a VersionChecker by pulling a Context and a Startup.Service from their providers and
 * passing both to DisneySplashScreenModule.provideVersionChecker, rejecting a null result.
 */
package com.evtetec.datg.android.disney.ott.startup;

import android.content.Context;

import com.evtetec.datg.android.starlord.startup.steps.Startup;
import com.evtetec.datg.android.starlord.startup.steps.VersionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideVersionCheckerFactory implements Factory<VersionChecker> {
  private final DisneySplashScreenModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Startup.Service> startupServiceProvider;

  public DisneySplashScreenModule_ProvideVersionCheckerFactory(DisneySplashScreenModule module,
      Provider<Context> contextProvider, Provider<Startup.Service> startupServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.startupServiceProvider = startupServiceProvider;
  }

  @Override
  public VersionChecker get() {
    // Every call reads both providers again and calls the module again; this class keeps no
    // instance, so any reuse depends on what the providers themselves return.
    return provideVersionChecker(module, contextProvider.get(), startupServiceProvider.get());
  }

  public static DisneySplashScreenModule_ProvideVersionCheckerFactory create(
      DisneySplashScreenModule module, Provider<Context> contextProvider,
      Provider<Startup.Service> startupServiceProvider) {
    return new DisneySplashScreenModule_ProvideVersionCheckerFactory(module, contextProvider, startupServiceProvider);
  }

  public static VersionChecker provideVersionChecker(DisneySplashScreenModule module,
      Context context, Startup.Service startupService) {
    // If the module method returns null, this throws a NullPointerException carrying this message,
    // so null is never handed to code that needs a VersionChecker.
    return Preconditions.checkNotNull(module.provideVersionChecker(context, startupService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

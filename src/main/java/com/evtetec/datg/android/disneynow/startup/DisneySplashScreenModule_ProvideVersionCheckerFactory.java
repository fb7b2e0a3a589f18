/*
 * Supplies the version checker step. Each get() resolves the Context and then the startup service,
 * and the static provideVersionChecker passes them to the module, throwing NullPointerException if
 * the module returns null. The constructor and create() only store the module and the two
 * providers.
 */
package com.evtetec.datg.android.disneynow.startup;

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

  public DisneySplashScreenModule_ProvideVersionCheckerFactory(DisneySplashScreenModule module, Provider<Context> contextProvider, Provider<Startup.Service> startupServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.startupServiceProvider = startupServiceProvider;
  }

  @Override
  public VersionChecker get() {
    // Context is resolved before the startup service; if the Context provider throws, the service
    // provider is not called.
    return provideVersionChecker(module, contextProvider.get(), startupServiceProvider.get());
  }

  public static DisneySplashScreenModule_ProvideVersionCheckerFactory create(DisneySplashScreenModule module, Provider<Context> contextProvider, Provider<Startup.Service> startupServiceProvider) {
    return new DisneySplashScreenModule_ProvideVersionCheckerFactory(module, contextProvider, startupServiceProvider);
  }

  /**
   * Usable with values already in hand; the module call and null check are the same as on the
   * get() path.
   */
  public static VersionChecker provideVersionChecker(DisneySplashScreenModule instance, Context context, Startup.Service startupService) {
    return Preconditions.checkNotNull(instance.provideVersionChecker(context, startupService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies an InternetConnectivityChecker by resolving an Android Context and passing it to the
 * module's provideInternetConnectivityChecker method. get() and the static method share that path.
 * The static one lets a caller supply the Context directly.
 */
package com.evtetec.datg.android.disney.ott.startup;

import android.content.Context;

import com.evtetec.datg.android.starlord.startup.steps.InternetConnectivityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory implements Factory<InternetConnectivityChecker> {
  private final DisneySplashScreenModule module;

  private final Provider<Context> contextProvider;

  public DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory(DisneySplashScreenModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetConnectivityChecker get() {
    // Resolves the Context anew on every call and asks the module for a new checker. This factory
    // holds no instance.
    return provideInternetConnectivityChecker(module, contextProvider.get());
  }

  public static DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory create(
      DisneySplashScreenModule module, Provider<Context> contextProvider) {
    return new DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory(module, contextProvider);
  }

  public static InternetConnectivityChecker provideInternetConnectivityChecker(DisneySplashScreenModule instance,
      Context context) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideInternetConnectivityChecker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that builds an InternetConnectivityChecker by handing a Context from its provider
 * to the module's provideInternetConnectivityChecker method.
 */
package com.evtetec.datg.android.disneynow.startup;

import android.content.Context;

import com.evtetec.datg.android.starlord.startup.steps.InternetConnectivityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory
    implements Factory<InternetConnectivityChecker> {
  private final DisneySplashScreenModule module;

  private final Provider<Context> contextProvider;

  public DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory(
      DisneySplashScreenModule module, Provider<Context> contextProvider) {
    // These null checks are asserts, active only with assertions enabled; without them a null
    // module or provider surfaces as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InternetConnectivityChecker get() {
    // Every get resolves the context again and calls the module again; a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideInternetConnectivityChecker(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InternetConnectivityChecker> create(
      DisneySplashScreenModule module, Provider<Context> contextProvider) {
    return new DisneySplashScreenModule_ProvideInternetConnectivityCheckerFactory(
        module, contextProvider);
  }
}

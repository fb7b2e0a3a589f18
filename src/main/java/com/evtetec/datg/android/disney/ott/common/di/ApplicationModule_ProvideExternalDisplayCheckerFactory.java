/*
 * Builds an ExternalDisplayChecker for Dagger by calling
 * ApplicationModule.provideExternalDisplayChecker with a Context. The instance factory stores the
 * module and the Context provider. get() resolves the Context on each call and forwards to the
 * static method, which can also be called directly and which refuses a null result from the
 * module.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideExternalDisplayCheckerFactory
    implements Factory<ExternalDisplayChecker> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideExternalDisplayCheckerFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExternalDisplayChecker get() {
    // The Context is fetched per call, not at construction, so the provider is consulted only when
    // a checker is requested.
    return provideExternalDisplayChecker(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideExternalDisplayCheckerFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideExternalDisplayCheckerFactory(module, contextProvider);
  }

  public static ExternalDisplayChecker provideExternalDisplayChecker(
      ApplicationModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideExternalDisplayChecker(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

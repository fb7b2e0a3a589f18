/*
 * Dagger factory for ExternalDisplayChecker. get first resolves a Context from its provider and
 * then passes it to ApplicationModule's provideExternalDisplayChecker, holding nothing between
 * calls. create is the static form of the same constructor.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.player.ExternalDisplayChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideExternalDisplayCheckerFactory implements Factory<ExternalDisplayChecker> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideExternalDisplayCheckerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    // Asserts are skipped unless the JVM enables them. In that case a null provider is stored and
    // only fails when get dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExternalDisplayChecker get() {
    return Preconditions.checkNotNull(
        module.provideExternalDisplayChecker(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExternalDisplayChecker> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideExternalDisplayCheckerFactory(module, contextProvider);
  }
}

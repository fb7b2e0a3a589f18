/*
 * Supplies a Router for injection. On each request it takes a Context from its provider, asks the
 * module's provideRouter for a Router and rejects a null result.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideRouterFactory implements Factory<Router> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideRouterFactory(DisneyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Router get() {
    // The Context is fetched anew and nothing is cached here, so every get() calls the module
    // again.
    return provideRouter(module, contextProvider.get());
  }

  public static DisneyModule_ProvideRouterFactory create(DisneyModule module,
      Provider<Context> contextProvider) {
    return new DisneyModule_ProvideRouterFactory(module, contextProvider);
  }

  public static Router provideRouter(DisneyModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideRouter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the config URL String on each get() by passing a Context and a version String, each taken
 * from its own provider, to DisneyModule.provideConfigUrl.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideConfigUrlFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  /**
   * Feeds the apiVersion parameter. Which String binding fills it is settled where this factory is
   * constructed, not here.
   */
  private final Provider<String> versionProvider;

  public DisneyModule_ProvideConfigUrlFactory(DisneyModule module,
      Provider<Context> contextProvider, Provider<String> versionProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.versionProvider = versionProvider;
  }

  @Override
  public String get() {
    // Arguments are evaluated left to right, so the Context is fetched before the version, and
    // both are fetched fresh on every call.
    return provideConfigUrl(module, contextProvider.get(), versionProvider.get());
  }

  public static DisneyModule_ProvideConfigUrlFactory create(DisneyModule module,
      Provider<Context> contextProvider, Provider<String> versionProvider) {
    return new DisneyModule_ProvideConfigUrlFactory(module, contextProvider, versionProvider);
  }

  public static String provideConfigUrl(DisneyModule instance, Context context, String apiVersion) {
    // A null URL from the module throws NullPointerException with this message, so consumers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideConfigUrl(context, apiVersion), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the configuration URL String, computed by the module from a Context, and throws
 * NullPointerException if the module returns null.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideConfigUrlFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideConfigUrlFactory(DisneyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Nothing is cached here; each get() reads the Context provider and asks the module again.
    return provideConfigUrl(module, contextProvider.get());
  }

  public static DisneyModule_ProvideConfigUrlFactory create(DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideConfigUrlFactory(module, contextProvider);
  }

  /**
   * Uses the same null check as every static provide helper in this package.
   */
  public static String provideConfigUrl(DisneyModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideConfigUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

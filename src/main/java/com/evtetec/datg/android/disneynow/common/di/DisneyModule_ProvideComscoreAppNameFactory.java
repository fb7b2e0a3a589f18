/*
 * Supplies an app-name String computed by this module from a Context; it is a separate binding
 * from the ApplicationModule app-name factory even though both produce String.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideComscoreAppNameFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideComscoreAppNameFactory(DisneyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is resolved first, and each call recomputes the value.
    return provideComscoreAppName(module, contextProvider.get());
  }

  public static DisneyModule_ProvideComscoreAppNameFactory create(DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideComscoreAppNameFactory(module, contextProvider);
  }

  /**
   * A null from the module becomes a NullPointerException carrying the message below.
   */
  public static String provideComscoreAppName(DisneyModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideComscoreAppName(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

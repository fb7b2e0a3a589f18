/*
 * Supplies the String returned by DisneyModule.provideOmnitureAppName, passing it a Context read
 * from the provider on each get(), and caches nothing.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideOmnitureAppNameFactory implements Factory<String> {
  private final DisneyModule module;

  /**
   * Read lazily in get(), not in the constructor, so the Context is resolved only when the name is
   * requested.
   */
  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideOmnitureAppNameFactory(
      DisneyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideOmnitureAppName(module, contextProvider.get());
  }

  public static DisneyModule_ProvideOmnitureAppNameFactory create(DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideOmnitureAppNameFactory(module, contextProvider);
  }

  /** Proxies {@link DisneyModule#provideOmnitureAppName(Context)}. */
  public static String provideOmnitureAppName(DisneyModule instance, Context context) {
    // A null name raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideOmnitureAppName(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

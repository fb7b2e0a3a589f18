/*
 * Supplies a KylnInternalStorage that AnalyticsModule creates from an Android Context. The factory
 * keeps the module and a Context provider; get() resolves the Context and hands it to the static
 * method, which calls the module and rejects a null result.
 */
package com.evtetec.datg.android.starlord.analytics;

import android.content.Context;

import com.evtetec.datg.kyln.KylnInternalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideOmnitureConfigKylnFactory implements Factory<KylnInternalStorage> {
  private final AnalyticsModule module;

  private final Provider<Context> contextProvider;

  public AnalyticsModule_ProvideOmnitureConfigKylnFactory(AnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KylnInternalStorage get() {
    return provideOmnitureConfigKyln(module, contextProvider.get());
  }

  public static AnalyticsModule_ProvideOmnitureConfigKylnFactory create(AnalyticsModule module,
      Provider<Context> contextProvider) {
    return new AnalyticsModule_ProvideOmnitureConfigKylnFactory(module, contextProvider);
  }

  /**
   * The same null-checked call can be used without a Provider by passing a Context directly.
   */
  public static KylnInternalStorage provideOmnitureConfigKyln(AnalyticsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideOmnitureConfigKyln(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

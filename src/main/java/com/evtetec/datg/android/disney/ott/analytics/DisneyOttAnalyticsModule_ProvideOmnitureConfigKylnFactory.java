/*
 * Supplies a KylnInternalStorage to Dagger by resolving an Android Context and passing it to the
 * module's provideOmnitureConfigKyln method, so the storage is built from whatever Context the
 * provider yields. The provider is read only when get runs, once per call, and the module is
 * invoked each time.
 */
package com.evtetec.datg.android.disney.ott.analytics;

import android.content.Context;

import com.evtetec.datg.kyln.KylnInternalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyOttAnalyticsModule_ProvideOmnitureConfigKylnFactory implements Factory<KylnInternalStorage> {
  private final DisneyOttAnalyticsModule module;

  private final Provider<Context> contextProvider;

  public DisneyOttAnalyticsModule_ProvideOmnitureConfigKylnFactory(DisneyOttAnalyticsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KylnInternalStorage get() {
    return provideOmnitureConfigKyln(module, contextProvider.get());
  }

  public static DisneyOttAnalyticsModule_ProvideOmnitureConfigKylnFactory create(
      DisneyOttAnalyticsModule module, Provider<Context> contextProvider) {
    return new DisneyOttAnalyticsModule_ProvideOmnitureConfigKylnFactory(module, contextProvider);
  }

  public static KylnInternalStorage provideOmnitureConfigKyln(DisneyOttAnalyticsModule instance,
      Context context) {
    // A null storage object from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideOmnitureConfigKyln(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

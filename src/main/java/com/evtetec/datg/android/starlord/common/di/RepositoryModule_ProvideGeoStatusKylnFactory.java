/*
 * Supplies a GeoStatusRepository built by RepositoryModule.provideGeoStatusKyln from an Android
 * Context. Each get call resolves the Context from the injected provider, calls the module and
 * refuses a null result. Nothing is cached in this class.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.repository.GeoStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideGeoStatusKylnFactory implements Factory<GeoStatusRepository> {
  private final RepositoryModule module;

  /**
   * The only input the module method needs.
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideGeoStatusKylnFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GeoStatusRepository get() {
    // The Context is looked up again on every call.
    return provideGeoStatusKyln(module, contextProvider.get());
  }

  public static RepositoryModule_ProvideGeoStatusKylnFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideGeoStatusKylnFactory(module, contextProvider);
  }

  public static GeoStatusRepository provideGeoStatusKyln(RepositoryModule instance,
      Context context) {
    // A null repository from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideGeoStatusKyln(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Provides a DistributorRepository for Dagger by passing a Context to
 * RepositoryModule.provideDistributorRepository; the Context is fetched from its provider only
 * when get() runs.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.repository.DistributorRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDistributorRepositoryFactory
    implements Factory<DistributorRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideDistributorRepositoryFactory(
      RepositoryModule module, Provider<Context> contextProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DistributorRepository get() {
    // No repository is cached here: every get() calls the module again, and a null result throws
    // NullPointerException with the message below rather than reaching callers.
    return Preconditions.checkNotNull(
        module.provideDistributorRepository(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DistributorRepository> create(
      RepositoryModule module, Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideDistributorRepositoryFactory(module, contextProvider);
  }
}

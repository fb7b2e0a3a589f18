/*
 * Builds a HomeHeroRepository for Dagger from a DisneyModule and a Context provider. Each get()
 * first pulls a Context from the provider, passes it to DisneyModule.provideHomeHeroRepository,
 * and rejects a null repository. This class keeps no instance between calls.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.android.disneynow.home.HomeHeroRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideHomeHeroRepositoryFactory
    implements Factory<HomeHeroRepository> {
  private final DisneyModule module;

  /**
   * Queried once per get() and never at construction, so the Context is looked up only when a
   * repository is requested.
   */
  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideHomeHeroRepositoryFactory(
      DisneyModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeHeroRepository get() {
    return Preconditions.checkNotNull(
        module.provideHomeHeroRepository(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeHeroRepository> create(
      DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideHomeHeroRepositoryFactory(module, contextProvider);
  }
}

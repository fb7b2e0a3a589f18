/*
 * Supplies HomeHeroRepository by handing a Context to DisneyModule.provideHomeHeroRepository, with
 * the Context read from its provider on each get(). No repository is cached in this class, so each
 * get() reaches the module method again.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.disney.home.HomeHeroRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideHomeHeroRepositoryFactory
    implements Factory<HomeHeroRepository> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideHomeHeroRepositoryFactory(
      DisneyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomeHeroRepository get() {
    return provideHomeHeroRepository(module, contextProvider.get());
  }

  public static DisneyModule_ProvideHomeHeroRepositoryFactory create(
      DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideHomeHeroRepositoryFactory(module, contextProvider);
  }

  /**
   * Proxies {@link DisneyModule#provideHomeHeroRepository(Context)}.
   */
  public static HomeHeroRepository provideHomeHeroRepository(
      DisneyModule instance, Context context) {
    // Throws NullPointerException with the message below if the module returns null, and callers
    // of the static method get the same check.
    return Preconditions.checkNotNull(
        instance.provideHomeHeroRepository(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a ProfileResiliency.Repository for Dagger: each get() pulls a Context from the provider,
 * hands it to DisneyModule.provideProfileResiliencyRepository and throws NullPointerException if
 * the module returns null.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.profile.resiliency.ProfileResiliency;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideProfileResiliencyRepositoryFactory
    implements Factory<ProfileResiliency.Repository> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideProfileResiliencyRepositoryFactory(
      DisneyModule module, Provider<Context> contextProvider) {
    // Both asserts only run with Java assertions enabled; otherwise null arguments are stored
    // silently and surface as NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileResiliency.Repository get() {
    return Preconditions.checkNotNull(
        module.provideProfileResiliencyRepository(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same arguments and applying the same checks.
   */
  public static Factory<ProfileResiliency.Repository> create(
      DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideProfileResiliencyRepositoryFactory(module, contextProvider);
  }
}

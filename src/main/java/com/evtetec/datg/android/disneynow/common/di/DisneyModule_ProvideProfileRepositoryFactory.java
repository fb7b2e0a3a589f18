/*
 * Builds a Profile.Repository for Dagger from a DisneyModule and a Context provider. get()
 * resolves the Context first, then calls DisneyModule.provideProfileRepository with it and rejects
 * a null result.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideProfileRepositoryFactory
    implements Factory<Profile.Repository> {
  private final DisneyModule module;

  /**
   * Held as a provider rather than a Context, so contextProvider.get() runs on every get() call
   * instead of once at construction.
   */
  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideProfileRepositoryFactory(
      DisneyModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Profile.Repository get() {
    // Nothing is cached here, so repeated get() calls invoke the module again each time.
    return Preconditions.checkNotNull(
        module.provideProfileRepository(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Profile.Repository> create(
      DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideProfileRepositoryFactory(module, contextProvider);
  }
}

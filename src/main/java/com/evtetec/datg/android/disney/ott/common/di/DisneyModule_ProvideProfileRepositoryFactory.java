/*
 * Supplies Profile.Repository by passing a Context, read from its provider on each get(), to
 * DisneyModule.provideProfileRepository. This class stores no repository, so each get() reaches
 * the module method again.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideProfileRepositoryFactory implements Factory<Profile.Repository> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideProfileRepositoryFactory(
      DisneyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Profile.Repository get() {
    return provideProfileRepository(module, contextProvider.get());
  }

  /**
   * Same as calling the constructor with these two arguments.
   */
  public static DisneyModule_ProvideProfileRepositoryFactory create(DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideProfileRepositoryFactory(module, contextProvider);
  }

  /**
   * Proxies {@link DisneyModule#provideProfileRepository(Context)}.
   */
  public static Profile.Repository provideProfileRepository(DisneyModule instance, Context context) {
    // Throws NullPointerException with the message below when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideProfileRepository(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

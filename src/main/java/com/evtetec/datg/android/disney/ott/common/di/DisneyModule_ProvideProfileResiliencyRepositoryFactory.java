/*
 * Supplies ProfileResiliency.Repository by handing a Context to
 * DisneyModule.provideProfileResiliencyRepository. It has the same shape as the Profile.Repository
 * factory, but yields a separate type through a separate module method. The Context is read from
 * its provider only when get() runs, and no result is kept.
 */
package com.evtetec.datg.android.disney.ott.common.di;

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
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileResiliency.Repository get() {
    return provideProfileResiliencyRepository(module, contextProvider.get());
  }

  public static DisneyModule_ProvideProfileResiliencyRepositoryFactory create(
      DisneyModule module, Provider<Context> contextProvider) {
    // Does nothing beyond the constructor, and the provider stays unread until get().
    return new DisneyModule_ProvideProfileResiliencyRepositoryFactory(module, contextProvider);
  }

  /**
   * Proxies {@link DisneyModule#provideProfileResiliencyRepository(Context)}.
   */
  public static ProfileResiliency.Repository provideProfileResiliencyRepository(
      DisneyModule instance, Context context) {
    // A null repository from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideProfileResiliencyRepository(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for ImagesCacheWarmer. Every get call pulls a Context from the held provider and
 * hands it to ApplicationModule's provideImagesCacheWarmer, so the Context binding is resolved
 * again on each call rather than once at construction.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.ImagesCacheWarmer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideImagesCacheWarmerFactory implements Factory<ImagesCacheWarmer> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideImagesCacheWarmerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagesCacheWarmer get() {
    // The module's result passes through checkNotNull, so a null turns into a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.provideImagesCacheWarmer(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImagesCacheWarmer> create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideImagesCacheWarmerFactory(module, contextProvider);
  }
}

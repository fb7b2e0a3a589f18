/*
 * Produces an ImagesCacheWarmer by delegating to ApplicationModule.provideImagesCacheWarmer with a
 * Context. Construction through create only stores the module and provider, and the Context is
 * resolved lazily in get(). The static helper then calls the module and throws
 * NullPointerException if it returns null.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import com.evtetec.datg.android.starlord.common.ImagesCacheWarmer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideImagesCacheWarmerFactory
    implements Factory<ImagesCacheWarmer> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideImagesCacheWarmerFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImagesCacheWarmer get() {
    // The module is called again on every get(), because no instance is kept in this class.
    return provideImagesCacheWarmer(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideImagesCacheWarmerFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideImagesCacheWarmerFactory(module, contextProvider);
  }

  public static ImagesCacheWarmer provideImagesCacheWarmer(
      ApplicationModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideImagesCacheWarmer(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

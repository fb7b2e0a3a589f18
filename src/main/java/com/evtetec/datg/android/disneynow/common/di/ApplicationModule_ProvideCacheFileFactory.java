/*
 * Supplies a cache File by resolving a Context and passing it to the module's cache-file method,
 * failing with NullPointerException on a null result.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;
import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCacheFileFactory implements Factory<File> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCacheFileFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The Context provider is read on each call, and this class keeps no File, so repeated get()
    // calls each go back to the module.
    return provideCacheFile(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideCacheFileFactory create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCacheFileFactory(module, contextProvider);
  }

  /**
   * Callers that already hold a Context can use this static form directly and still get the null
   * check.
   */
  public static File provideCacheFile(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideCacheFile(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Exposes the File returned by ApplicationModule.provideCacheFile as a Dagger Factory<File>. get()
 * takes a Context from contextProvider and passes it through the static helper, which fails on
 * null.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCacheFileFactory implements Factory<File> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCacheFileFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // This class keeps no File, so each call asks the module again with whatever Context the
    // provider returns at that moment.
    return provideCacheFile(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideCacheFileFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCacheFileFactory(module, contextProvider);
  }

  public static File provideCacheFile(ApplicationModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideCacheFile(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

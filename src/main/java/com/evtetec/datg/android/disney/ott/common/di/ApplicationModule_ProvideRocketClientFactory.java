/*
 * Creates the DefaultRocketClient by passing a File to ApplicationModule.provideRocketClient. The
 * File comes from cacheFileProvider, which can be any Provider<File>, for example
 * ApplicationModule_ProvideCacheFileFactory. get() resolves it, and the static helper null-checks
 * the module's result.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.rocket.DefaultRocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRocketClientFactory
    implements Factory<DefaultRocketClient> {
  private final ApplicationModule module;

  private final Provider<File> cacheFileProvider;

  public ApplicationModule_ProvideRocketClientFactory(
      ApplicationModule module, Provider<File> cacheFileProvider) {
    this.module = module;
    this.cacheFileProvider = cacheFileProvider;
  }

  @Override
  public DefaultRocketClient get() {
    // The File is fetched anew and a client is requested from the module on every call.
    return provideRocketClient(module, cacheFileProvider.get());
  }

  public static ApplicationModule_ProvideRocketClientFactory create(
      ApplicationModule module, Provider<File> cacheFileProvider) {
    return new ApplicationModule_ProvideRocketClientFactory(module, cacheFileProvider);
  }

  public static DefaultRocketClient provideRocketClient(ApplicationModule module, File file) {
    return Preconditions.checkNotNull(
        module.provideRocketClient(file),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

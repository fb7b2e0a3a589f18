/*
 * Dagger factory for DefaultRocketClient. get takes a File from its provider, passes it to
 * ApplicationModule's provideRocketClient and returns that client after a null check. Which File
 * arrives depends on the File binding in the graph, and this class only forwards it.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.rocket.DefaultRocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRocketClientFactory implements Factory<DefaultRocketClient> {
  private final ApplicationModule module;
  private final Provider<File> fileProvider;

  public ApplicationModule_ProvideRocketClientFactory(ApplicationModule module,
      Provider<File> fileProvider) {
    assert module != null;
    this.module = module;
    // The assert runs only when assertions are enabled. Otherwise a null provider surfaces as a
    // NullPointerException inside get.
    assert fileProvider != null;
    this.fileProvider = fileProvider;
  }

  @Override
  public DefaultRocketClient get() {
    return Preconditions.checkNotNull(
        module.provideRocketClient(fileProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultRocketClient> create(ApplicationModule module,
      Provider<File> fileProvider) {
    return new ApplicationModule_ProvideRocketClientFactory(module, fileProvider);
  }
}

/*
 * Provides a KylnInternalStorage by handing the injected Context to
 * RepositoryModule.provideCaptioningKyln. Each get call resolves the Context again and calls the
 * module. It fails with NullPointerException if the module returns null.
 */
package com.evtetec.datg.android.starlord.common.di;

import android.content.Context;

import com.evtetec.datg.kyln.KylnInternalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCaptioningKylnFactory implements Factory<KylnInternalStorage> {
  private final RepositoryModule module;

  /**
   * The only dependency passed to the module method.
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideCaptioningKylnFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KylnInternalStorage get() {
    // Nothing is cached here, so repeated calls run the module method again.
    return provideCaptioningKyln(module, contextProvider.get());
  }

  public static RepositoryModule_ProvideCaptioningKylnFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideCaptioningKylnFactory(module, contextProvider);
  }

  public static KylnInternalStorage provideCaptioningKyln(RepositoryModule instance,
      Context context) {
    // A null from the module is rejected with this message instead of being handed on.
    return Preconditions.checkNotNull(instance.provideCaptioningKyln(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

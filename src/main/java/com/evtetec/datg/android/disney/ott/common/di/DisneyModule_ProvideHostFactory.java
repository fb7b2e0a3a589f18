/*
 * Supplies the host String from DisneyModule.provideHost, which takes no arguments, so this
 * factory holds only the module and calls it on every get().
 */
package com.evtetec.datg.android.disney.ott.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideHostFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideHostFactory(DisneyModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideHost(module);
  }

  public static DisneyModule_ProvideHostFactory create(DisneyModule module) {
    return new DisneyModule_ProvideHostFactory(module);
  }

  /** Proxies {@link DisneyModule#provideHost()}. */
  public static String provideHost(DisneyModule instance) {
    // A null host fails here with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideHost(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the environment string to Dagger, calling DisneyModule.provideEnvironment on every
 * get() and throwing NullPointerException if it returns null.
 */
package com.evtetec.datg.android.disneynow.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideEnvironmentFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideEnvironmentFactory(DisneyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns the same factory the public constructor builds, typed as the
   * Factory interface.
   */
  public static Factory<String> create(DisneyModule module) {
    return new DisneyModule_ProvideEnvironmentFactory(module);
  }
}

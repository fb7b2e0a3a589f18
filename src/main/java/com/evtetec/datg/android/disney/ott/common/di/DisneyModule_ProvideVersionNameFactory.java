/*
 * Supplies the version-name String from the module, which needs no other dependency; each get()
 * calls the module anew.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideVersionNameFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideVersionNameFactory(DisneyModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideVersionName(module);
  }

  public static DisneyModule_ProvideVersionNameFactory create(DisneyModule module) {
    return new DisneyModule_ProvideVersionNameFactory(module);
  }

  public static String provideVersionName(DisneyModule instance) {
    // A null version name from the module fails here with a NullPointerException instead of
    // reaching consumers.
    return Preconditions.checkNotNull(instance.provideVersionName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

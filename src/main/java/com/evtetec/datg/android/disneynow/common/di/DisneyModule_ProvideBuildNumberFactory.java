/*
 * Hands the build number string to a Dagger graph: get() delegates to
 * DisneyModule.provideBuildNumber and rejects a null result.
 */
package com.evtetec.datg.android.disneynow.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideBuildNumberFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideBuildNumberFactory(DisneyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // Preconditions.checkNotNull throws NullPointerException carrying this message when the module
    // yields null, and no value is cached here.
    return Preconditions.checkNotNull(
        module.provideBuildNumber(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(DisneyModule module) {
    return new DisneyModule_ProvideBuildNumberFactory(module);
  }
}

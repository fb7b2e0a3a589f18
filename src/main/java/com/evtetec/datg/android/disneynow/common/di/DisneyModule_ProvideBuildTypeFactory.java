/*
 * Supplies the build type string through Dagger's Factory interface by forwarding each get() to
 * DisneyModule.provideBuildType.
 */
package com.evtetec.datg.android.disneynow.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideBuildTypeFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideBuildTypeFactory(DisneyModule module) {
    // This check only runs with Java assertions enabled; without them a null module is stored and
    // get() then fails with NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideBuildType(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(DisneyModule module) {
    return new DisneyModule_ProvideBuildTypeFactory(module);
  }
}

/*
 * Exposes DisneyModule.provideBuildType as a Dagger Factory for a String, and each get() is
 * forwarded to the static method below.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideBuildTypeFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideBuildTypeFactory(DisneyModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBuildType(module);
  }

  public static DisneyModule_ProvideBuildTypeFactory create(DisneyModule module) {
    return new DisneyModule_ProvideBuildTypeFactory(module);
  }

  public static String provideBuildType(DisneyModule instance) {
    // Calls the module on every get() without keeping the value, and a null build type throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBuildType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

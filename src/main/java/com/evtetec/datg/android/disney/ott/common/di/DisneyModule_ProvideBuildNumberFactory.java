/*
 * Exposes DisneyModule.provideBuildNumber through a Dagger Factory for a String, and each get()
 * goes through the static method below.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideBuildNumberFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideBuildNumberFactory(DisneyModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBuildNumber(module);
  }

  public static DisneyModule_ProvideBuildNumberFactory create(DisneyModule module) {
    return new DisneyModule_ProvideBuildNumberFactory(module);
  }

  public static String provideBuildNumber(DisneyModule instance) {
    // The module method runs on every request, and a null return throws NullPointerException
    // rather than reaching the consumer.
    return Preconditions.checkNotNull(instance.provideBuildNumber(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

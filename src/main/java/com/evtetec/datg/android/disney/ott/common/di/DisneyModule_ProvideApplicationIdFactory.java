/*
 * Wraps DisneyModule.provideApplicationId as a Dagger Factory for a String, and each get()
 * delegates to the static method below.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideApplicationIdFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideApplicationIdFactory(DisneyModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideApplicationId(module);
  }

  public static DisneyModule_ProvideApplicationIdFactory create(DisneyModule module) {
    return new DisneyModule_ProvideApplicationIdFactory(module);
  }

  public static String provideApplicationId(DisneyModule instance) {
    // Nothing is cached: the module method runs on every get(), and a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideApplicationId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

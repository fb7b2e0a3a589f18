/*
 * Wraps DisneyModule.provideConfigVersion as a Dagger Factory for a String, and each get()
 * forwards to the static method below.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideConfigVersionFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideConfigVersionFactory(DisneyModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideConfigVersion(module);
  }

  public static DisneyModule_ProvideConfigVersionFactory create(DisneyModule module) {
    return new DisneyModule_ProvideConfigVersionFactory(module);
  }

  public static String provideConfigVersion(DisneyModule instance) {
    // The module is asked again on every get(), and a null version throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideConfigVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

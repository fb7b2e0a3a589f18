/*
 * Supplies a String from DisneyModule.provideProtocol, which needs no inputs, so each get() is a
 * direct module call with a null check.
 */
package com.evtetec.datg.android.disneynow.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideProtocolFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideProtocolFactory(DisneyModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideProtocol(module);
  }

  public static DisneyModule_ProvideProtocolFactory create(DisneyModule module) {
    return new DisneyModule_ProvideProtocolFactory(module);
  }

  public static String provideProtocol(DisneyModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideProtocol(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

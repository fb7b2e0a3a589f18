/*
 * Supplies a String from DisneyModule.provideConfigVersion, which takes no dependencies, so the
 * factory needs only the module instance.
 */
package com.evtetec.datg.android.disneynow.common.di;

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
    // Null results throw NullPointerException with this message rather than reaching injection
    // sites.
    return Preconditions.checkNotNull(instance.provideConfigVersion(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that returns the application id string from DisneyModule's provideApplicationId
 * on each get, throwing a NullPointerException if the module returns null. It depends on no other
 * bindings, so create needs only the module.
 */
package com.evtetec.datg.android.disneynow.common.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideApplicationIdFactory implements Factory<String> {
  private final DisneyModule module;

  public DisneyModule_ProvideApplicationIdFactory(DisneyModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideApplicationId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(DisneyModule module) {
    return new DisneyModule_ProvideApplicationIdFactory(module);
  }
}

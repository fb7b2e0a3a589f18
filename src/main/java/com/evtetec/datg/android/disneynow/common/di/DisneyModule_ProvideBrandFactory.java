/*
 * Hands out the module's Brand config model with no inputs, calling the module on each get() and
 * throwing NullPointerException if it yields null.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.nebula.config.model.Brand;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyModule_ProvideBrandFactory implements Factory<Brand> {
  private final DisneyModule module;

  public DisneyModule_ProvideBrandFactory(DisneyModule module) {
    this.module = module;
  }

  @Override
  public Brand get() {
    return provideBrand(module);
  }

  public static DisneyModule_ProvideBrandFactory create(DisneyModule module) {
    return new DisneyModule_ProvideBrandFactory(module);
  }

  /**
   * The static form gives callers the same null check without a Factory instance.
   */
  public static Brand provideBrand(DisneyModule instance) {
    return Preconditions.checkNotNull(instance.provideBrand(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

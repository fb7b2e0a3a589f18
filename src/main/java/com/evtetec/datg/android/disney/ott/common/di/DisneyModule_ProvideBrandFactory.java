/*
 * Wraps DisneyModule.provideBrand as a Dagger Factory of Brand, so each get() asks the held module
 * instance for a fresh result.
 */
package com.evtetec.datg.android.disney.ott.common.di;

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

  public static Brand provideBrand(DisneyModule instance) {
    // The module is called every time, with no stored result, and a null Brand is turned into a
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.provideBrand(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

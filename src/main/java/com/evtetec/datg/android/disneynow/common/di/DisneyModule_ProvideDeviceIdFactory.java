/*
 * Supplies a device identifier String computed by the module from a Context, and rejects a null
 * result with NullPointerException.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideDeviceIdFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideDeviceIdFactory(DisneyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // Recomputed on each call, so whether the id stays stable depends on the module method.
    return provideDeviceId(module, contextProvider.get());
  }

  public static DisneyModule_ProvideDeviceIdFactory create(DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideDeviceIdFactory(module, contextProvider);
  }

  /**
   * Can be used without a Factory when a Context is already available.
   */
  public static String provideDeviceId(DisneyModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideDeviceId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

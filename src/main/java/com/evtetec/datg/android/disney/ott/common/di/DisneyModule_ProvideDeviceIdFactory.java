/*
 * Supplies the device identifier String by passing a Context from its provider to
 * DisneyModule.provideDeviceId each time get() is called, with no caching in this class.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideDeviceIdFactory implements Factory<String> {
  private final DisneyModule module;

  private final Provider<Context> contextProvider;

  public DisneyModule_ProvideDeviceIdFactory(
      DisneyModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideDeviceId(module, contextProvider.get());
  }

  public static DisneyModule_ProvideDeviceIdFactory create(DisneyModule module, Provider<Context> contextProvider) {
    return new DisneyModule_ProvideDeviceIdFactory(module, contextProvider);
  }

  /** Proxies {@link DisneyModule#provideDeviceId(Context)}. */
  public static String provideDeviceId(DisneyModule instance, Context context) {
    // checkNotNull throws NullPointerException carrying this message when the module returns null,
    // so a null id never reaches a consumer.
    return Preconditions.checkNotNull(
        instance.provideDeviceId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

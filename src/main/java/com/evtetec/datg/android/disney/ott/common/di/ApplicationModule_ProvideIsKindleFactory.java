/*
 * Supplies a Boolean flag that ApplicationModule computes from a Context; get() fetches the
 * Context and forwards to the static helper.
 */
package com.evtetec.datg.android.disney.ott.common.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideIsKindleFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideIsKindleFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    // The primitive boolean from the static helper is autoboxed to Boolean here.
    return provideIsKindle(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideIsKindleFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideIsKindleFactory(module, contextProvider);
  }

  /**
   * No checkNotNull is needed, because the return type is a primitive boolean.
   */
  public static boolean provideIsKindle(ApplicationModule module, Context context) {
    return module.provideIsKindle(context);
  }
}

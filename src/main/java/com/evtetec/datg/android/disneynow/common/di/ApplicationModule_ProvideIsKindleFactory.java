/*
 * Supplies a Boolean to Dagger by resolving a Context from its provider and handing it to
 * ApplicationModule.provideIsKindle on every get() call. Nothing is cached, so any reuse of the
 * value must come from whatever wraps this factory.
 */
package com.evtetec.datg.android.disneynow.common.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideIsKindleFactory implements Factory<Boolean> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideIsKindleFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Boolean get() {
    return provideIsKindle(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideIsKindleFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideIsKindleFactory(module, contextProvider);
  }

  /**
   * Returns a primitive boolean, so unlike the other module methods there is no null check here;
   * get() boxes the result into a Boolean.
   */
  public static boolean provideIsKindle(ApplicationModule instance, Context context) {
    return instance.provideIsKindle(context);
  }
}

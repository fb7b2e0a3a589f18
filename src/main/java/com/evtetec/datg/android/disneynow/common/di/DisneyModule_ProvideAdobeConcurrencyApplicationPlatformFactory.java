/*
 * Turns a Boolean flag from its provider into an ApplicationPlatform by passing it to
 * DisneyModule.provideAdobeConcurrencyApplicationPlatform, and rejects a null result. The flag is
 * fetched fresh on each get(), so nothing is cached here.
 */
package com.evtetec.datg.android.disneynow.common.di;

import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideAdobeConcurrencyApplicationPlatformFactory implements Factory<ApplicationPlatform> {
  private final DisneyModule module;

  /**
   * Any Factory<Boolean>, such as ApplicationModule_ProvideIsKindleFactory, fits this slot by
   * type.
   */
  private final Provider<Boolean> isKindleProvider;

  public DisneyModule_ProvideAdobeConcurrencyApplicationPlatformFactory(DisneyModule module,
      Provider<Boolean> isKindleProvider) {
    this.module = module;
    this.isKindleProvider = isKindleProvider;
  }

  @Override
  public ApplicationPlatform get() {
    // Unboxing the Boolean from isKindleProvider throws NullPointerException if that provider
    // yields null, before the module is ever called.
    return provideAdobeConcurrencyApplicationPlatform(module, isKindleProvider.get());
  }

  public static DisneyModule_ProvideAdobeConcurrencyApplicationPlatformFactory create(
      DisneyModule module, Provider<Boolean> isKindleProvider) {
    return new DisneyModule_ProvideAdobeConcurrencyApplicationPlatformFactory(module, isKindleProvider);
  }

  public static ApplicationPlatform provideAdobeConcurrencyApplicationPlatform(DisneyModule instance,
      boolean isKindle) {
    // checkNotNull throws NullPointerException with the given message when the module returns
    // null, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideAdobeConcurrencyApplicationPlatform(isKindle), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts DisneyModule's provideAdobeConcurrencyApplicationPlatform method into a Dagger Factory,
 * reading a Boolean flag from a provider and passing it to the module on every get().
 */
package com.evtetec.datg.android.disney.ott.common.di;

import com.evtetec.datg.novacorps.player.ext.concurrencymonitoring.models.ApplicationPlatform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisneyModule_ProvideAdobeConcurrencyApplicationPlatformFactory implements Factory<ApplicationPlatform> {
  private final DisneyModule module;

  /**
   * Queried anew on each get(). The Boolean it returns is unboxed for the boolean parameter, so a
   * null from this provider throws NullPointerException before the module is ever called.
   */
  private final Provider<Boolean> isKindleProvider;

  public DisneyModule_ProvideAdobeConcurrencyApplicationPlatformFactory(DisneyModule module,
      Provider<Boolean> isKindleProvider) {
    this.module = module;
    this.isKindleProvider = isKindleProvider;
  }

  @Override
  public ApplicationPlatform get() {
    return provideAdobeConcurrencyApplicationPlatform(module, isKindleProvider.get());
  }

  public static DisneyModule_ProvideAdobeConcurrencyApplicationPlatformFactory create(
      DisneyModule module, Provider<Boolean> isKindleProvider) {
    return new DisneyModule_ProvideAdobeConcurrencyApplicationPlatformFactory(module, isKindleProvider);
  }

  public static ApplicationPlatform provideAdobeConcurrencyApplicationPlatform(
      DisneyModule instance, boolean isKindle) {
    // If the module returns null, this throws NullPointerException with the given message, so the
    // binding never hands out null.
    return Preconditions.checkNotNull(instance.provideAdobeConcurrencyApplicationPlatform(isKindle), "Cannot return null from a non-@Nullable @Provides method");
  }
}

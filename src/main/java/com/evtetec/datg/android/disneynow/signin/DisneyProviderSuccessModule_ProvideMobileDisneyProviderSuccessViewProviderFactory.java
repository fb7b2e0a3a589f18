/*
 * Supplies the DisneyProviderSuccess.ViewProvider binding to Dagger by asking the module for it.
 * Both get() and the static provide method pass through one null check, so a null from the module
 * throws a NullPointerException at injection time instead of reaching the screen.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.disney.client.DisneyProviderSuccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyProviderSuccessModule_ProvideMobileDisneyProviderSuccessViewProviderFactory implements Factory<DisneyProviderSuccess.ViewProvider> {
  private final DisneyProviderSuccessModule module;

  public DisneyProviderSuccessModule_ProvideMobileDisneyProviderSuccessViewProviderFactory(DisneyProviderSuccessModule module) {
    this.module = module;
  }

  @Override
  public DisneyProviderSuccess.ViewProvider get() {
    return provideMobileDisneyProviderSuccessViewProvider(module);
  }

  /**
   * The module instance is kept and queried again on every get(), so this factory adds no caching
   * of its own.
   */
  public static DisneyProviderSuccessModule_ProvideMobileDisneyProviderSuccessViewProviderFactory create(DisneyProviderSuccessModule module) {
    return new DisneyProviderSuccessModule_ProvideMobileDisneyProviderSuccessViewProviderFactory(module);
  }

  public static DisneyProviderSuccess.ViewProvider provideMobileDisneyProviderSuccessViewProvider(
      DisneyProviderSuccessModule module) {
    return Preconditions.checkNotNull(module.provideMobileDisneyProviderSuccessViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

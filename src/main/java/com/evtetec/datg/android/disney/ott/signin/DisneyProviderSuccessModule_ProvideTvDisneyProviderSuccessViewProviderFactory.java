/*
 * Supplies a DisneyProviderSuccess.ViewProvider for injection by calling the module's no-argument
 * provide method on each get. Preconditions.checkNotNull rejects a null result with a
 * NullPointerException. The factory has no dependency providers, so the module is its only state;
 * create and the static proxy wrap the constructor and the direct module call.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.auth.client.DisneyProviderSuccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessViewProviderFactory implements Factory<DisneyProviderSuccess.ViewProvider> {
  private final DisneyProviderSuccessModule module;

  public DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessViewProviderFactory(DisneyProviderSuccessModule module) {
    this.module = module;
  }

  @Override
  public DisneyProviderSuccess.ViewProvider get() {
    // No value is kept, so each get call asks the module again.
    return Preconditions.checkNotNull(
        module.provideTvDisneyProviderSuccessViewProvider(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessViewProviderFactory create(DisneyProviderSuccessModule module) {  
    return new DisneyProviderSuccessModule_ProvideTvDisneyProviderSuccessViewProviderFactory(module);
  }

  /** Proxies {@link DisneyProviderSuccessModule#provideTvDisneyProviderSuccessViewProvider()}. */
  public static DisneyProviderSuccess.ViewProvider provideTvDisneyProviderSuccessViewProvider(DisneyProviderSuccessModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTvDisneyProviderSuccessViewProvider(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

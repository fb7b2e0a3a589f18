/*
 * Needs nothing but the module: each get() asks DisneyMainModule for a DisneyMain.ViewProvider,
 * the interface that DisneyMainViewProvider implements, and refuses a null result.
 */
package com.evtetec.datg.android.disney.ott.main;

import com.evtetec.datg.android.disney.main.DisneyMain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisneyMainModule_ProvideDisneyMainViewProviderFactory
        implements Factory<DisneyMain.ViewProvider> {
  private final DisneyMainModule module;

  public DisneyMainModule_ProvideDisneyMainViewProviderFactory(DisneyMainModule module) {
    this.module = module;
  }

  @Override
  public DisneyMain.ViewProvider get() {
    return provideDisneyMainViewProvider(module);
  }

  public static DisneyMainModule_ProvideDisneyMainViewProviderFactory create(DisneyMainModule module) {
    return new DisneyMainModule_ProvideDisneyMainViewProviderFactory(module);
  }

  public static DisneyMain.ViewProvider provideDisneyMainViewProvider(DisneyMainModule instance) {
    // If the module returns null, this call throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideDisneyMainViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

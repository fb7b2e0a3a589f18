/*
 * Adapts DisneyMainModule's provider method to Dagger's Factory interface so the graph can obtain
 * a DisneyMain.ViewProvider on demand; get delegates to the static provideDisneyMainViewProvider,
 * which calls the module each time and rejects a null result.
 */
package com.evtetec.datg.android.disneynow.main;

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

  public static DisneyMainModule_ProvideDisneyMainViewProviderFactory create(
      DisneyMainModule module) {
    return new DisneyMainModule_ProvideDisneyMainViewProviderFactory(module);
  }

  public static DisneyMain.ViewProvider provideDisneyMainViewProvider(DisneyMainModule module) {
    // A null from the module throws a NullPointerException with this message, so it never reaches
    // callers of get.
    return Preconditions.checkNotNull(
        module.provideDisneyMainViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

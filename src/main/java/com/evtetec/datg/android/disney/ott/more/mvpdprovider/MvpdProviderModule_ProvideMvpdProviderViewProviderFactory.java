/*
 * Dagger factory for MvpdProvider.ViewProvider with no providers of its own: get() calls the
 * module's provideMvpdProviderViewProvider and throws a NullPointerException if that returns null.
 */
package com.evtetec.datg.android.disney.ott.more.mvpdprovider;

import com.evtetec.datg.android.disney.settings.mvpdprovider.MvpdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MvpdProviderModule_ProvideMvpdProviderViewProviderFactory implements Factory<MvpdProvider.ViewProvider> {
  private final MvpdProviderModule module;

  public MvpdProviderModule_ProvideMvpdProviderViewProviderFactory(MvpdProviderModule module) {
    this.module = module;
  }

  @Override
  public MvpdProvider.ViewProvider get() {
    // Calls the module on every get(); whether the same view provider comes back depends on the
    // module method and the binding's scope.
    return provideMvpdProviderViewProvider(module);
  }

  public static MvpdProviderModule_ProvideMvpdProviderViewProviderFactory create(
      MvpdProviderModule module) {
    return new MvpdProviderModule_ProvideMvpdProviderViewProviderFactory(module);
  }

  public static MvpdProvider.ViewProvider provideMvpdProviderViewProvider(MvpdProviderModule instance) {
    return Preconditions.checkNotNull(instance.provideMvpdProviderViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

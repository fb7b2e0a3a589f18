/*
 * Supplies FavoritePicker.ViewProvider to Dagger from
 * FavoritePickerModule.provideFavoriteViewProvider. That method takes no dependencies, so this
 * factory needs only the module instance.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker;

import com.evtetec.datg.android.disney.favoritepicker.FavoritePicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritePickerModule_ProvideFavoriteViewProviderFactory implements Factory<FavoritePicker.ViewProvider> {
  private final FavoritePickerModule module;

  public FavoritePickerModule_ProvideFavoriteViewProviderFactory(FavoritePickerModule module) {
    this.module = module;
  }

  @Override public FavoritePicker.ViewProvider get() {
    // Calls the module again on every get(); a null return fails with a NullPointerException
    // through Preconditions.checkNotNull.
    return provideFavoriteViewProvider(module);
  }

  /**
   * Static equivalent of the constructor.
   */
  public static FavoritePickerModule_ProvideFavoriteViewProviderFactory create(FavoritePickerModule module) {
    return new FavoritePickerModule_ProvideFavoriteViewProviderFactory(module);
  }

  public static FavoritePicker.ViewProvider provideFavoriteViewProvider(FavoritePickerModule module) {
    return Preconditions.checkNotNull(
        module.provideFavoriteViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

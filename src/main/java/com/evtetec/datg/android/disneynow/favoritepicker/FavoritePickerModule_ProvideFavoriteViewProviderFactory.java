/*
 * Supplies a FavoritePicker.ViewProvider for Dagger by passing each get() call on to the module's
 * provideFavoriteViewProvider method and null-checking the result.
 */
package com.evtetec.datg.android.disneynow.favoritepicker;

import com.evtetec.datg.android.disneynow.favoritepicker.FavoritePicker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritePickerModule_ProvideFavoriteViewProviderFactory implements Factory<FavoritePicker.ViewProvider> {
  private final FavoritePickerModule module;

  public FavoritePickerModule_ProvideFavoriteViewProviderFactory(FavoritePickerModule module) {
    this.module = module;
  }

  @Override
  public FavoritePicker.ViewProvider get() {
    return provideFavoriteViewProvider(module);
  }

  public static FavoritePickerModule_ProvideFavoriteViewProviderFactory create(FavoritePickerModule module) {
    return new FavoritePickerModule_ProvideFavoriteViewProviderFactory(module);
  }

  public static FavoritePicker.ViewProvider provideFavoriteViewProvider(FavoritePickerModule module) {
    // If the module returns null, this throws a NullPointerException with the given message, so
    // null never reaches an injection site. Each call asks the module again, and nothing is cached
    // here.
    return Preconditions.checkNotNull(module.provideFavoriteViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger Factory that returns the module's CategoryList.ViewProvider; it needs no other
 * dependencies, so it holds only the module.
 */
package com.evtetec.datg.android.disney.ott.categorylist;

import com.evtetec.datg.android.disney.categorylist.CategoryList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvCategoryShowsListModule_ProvideViewProviderFactory
    implements Factory<CategoryList.ViewProvider> {
  private final TvCategoryShowsListModule module;

  public TvCategoryShowsListModule_ProvideViewProviderFactory(
      TvCategoryShowsListModule module) {
    this.module = module;
  }

  @Override
  public CategoryList.ViewProvider get() {
    // Calls the module on every get(); a null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TvCategoryShowsListModule_ProvideViewProviderFactory create(
      TvCategoryShowsListModule module) {
    return new TvCategoryShowsListModule_ProvideViewProviderFactory(module);
  }

  /**
   * Static path for callers holding the module instance directly, with the same null check.
   */
  public static CategoryList.ViewProvider provideViewProvider(TvCategoryShowsListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideViewProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

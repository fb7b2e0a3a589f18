/*
 * Supplies the AdapterItem.Factory for the category list by passing a TvCategoryList.Presenter to
 * CategoryListModule.provideCategoryAdapterItemFactory. The presenter is fetched only when get()
 * runs, so resolving the adapter factory also resolves a presenter. The static helper turns a null
 * result into a NullPointerException.
 */
package com.evtetec.datg.android.disney.ott.allshows;

import com.evtetec.datg.android.starlord.common.adapter.AdapterItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryListModule_ProvideCategoryAdapterItemFactoryFactory implements Factory<AdapterItem.Factory> {
  private final CategoryListModule module;

  private final Provider<TvCategoryList.Presenter> presenterProvider;

  public CategoryListModule_ProvideCategoryAdapterItemFactoryFactory(CategoryListModule module,
      Provider<TvCategoryList.Presenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AdapterItem.Factory get() {
    // A presenter is requested on every get(), and this factory keeps no reference to it. Whether
    // it matches the presenter injected into the fragment depends on how the presenter binding is
    // scoped.
    return provideCategoryAdapterItemFactory(module, presenterProvider.get());
  }

  public static CategoryListModule_ProvideCategoryAdapterItemFactoryFactory create(
      CategoryListModule module, Provider<TvCategoryList.Presenter> presenterProvider) {
    return new CategoryListModule_ProvideCategoryAdapterItemFactoryFactory(module, presenterProvider);
  }

  public static AdapterItem.Factory provideCategoryAdapterItemFactory(CategoryListModule instance,
      TvCategoryList.Presenter presenter) {
    return Preconditions.checkNotNull(instance.provideCategoryAdapterItemFactory(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

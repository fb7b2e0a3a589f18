/*
 * Supplies CategoryList.ViewProvider by calling the module's no-argument provideViewProvider on
 * each get(). It needs no other dependencies. A null return is rejected with a
 * NullPointerException in the static helper.
 */
package com.evtetec.datg.android.disneynow.categorylist;

import com.evtetec.datg.android.disney.categorylist.CategoryList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryListModule_ProvideViewProviderFactory implements Factory<CategoryList.ViewProvider> {
    private final CategoryListModule module;

    public CategoryListModule_ProvideViewProviderFactory(CategoryListModule module) {
        this.module = module;
    }

    /**
     * Returns whatever the module produces for this call; nothing is cached in this factory.
     */
    @Override
    public CategoryList.ViewProvider get() {
        return provideViewProvider(module);
    }

    public static CategoryListModule_ProvideViewProviderFactory create(CategoryListModule module) {
        return new CategoryListModule_ProvideViewProviderFactory(module);
    }

    public static CategoryList.ViewProvider provideViewProvider(CategoryListModule instance) {
        return Preconditions.checkNotNull(instance.provideViewProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

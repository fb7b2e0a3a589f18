/*
 * Declares the fragment-scoped Dagger subcomponent that uses CategoryListModule's bindings to fill
 * a MobileCategoryListFragment's injected fields.
 */
package com.evtetec.datg.android.disneynow.categorylist;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = {CategoryListModule.class})
public interface CategoryListComponent {
    void inject(MobileCategoryListFragment fragment);
}

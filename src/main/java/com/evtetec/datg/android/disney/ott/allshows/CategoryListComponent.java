/*
 * Declares a fragment-scoped Dagger subcomponent that uses the CategoryListModule bindings to fill
 * the injectable fields of TvCategoryListFragment.
 */
package com.evtetec.datg.android.disney.ott.allshows;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(
        modules = {
                CategoryListModule.class
        }
)
public interface CategoryListComponent {
    void inject(TvCategoryListFragment fragment);
}

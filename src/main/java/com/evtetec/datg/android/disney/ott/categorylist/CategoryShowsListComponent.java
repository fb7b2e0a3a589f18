/*
 * Declares a Dagger subcomponent, held in fragment scope, that applies TvCategoryShowsListModule's
 * bindings and injects them into TvCategoryShowsListFragment.
 */
package com.evtetec.datg.android.disney.ott.categorylist;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(modules = {TvCategoryShowsListModule.class})
@FragmentScope
public interface CategoryShowsListComponent {
    void inject(TvCategoryShowsListFragment target);
}

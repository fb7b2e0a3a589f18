/*
 * Activity-scoped Dagger subcomponent that draws its bindings from SearchModule and injects a
 * SearchActivity's fields.
 */
package com.evtetec.datg.android.disneynow.search;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = { SearchModule.class })
public interface SearchComponent {
    void inject(SearchActivity activity);
}

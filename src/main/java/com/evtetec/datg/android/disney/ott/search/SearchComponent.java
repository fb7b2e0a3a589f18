/*
 * Fragment-scoped Dagger subcomponent installing SearchModule and injecting dependencies into a
 * TvSearchFragment.
 */
package com.evtetec.datg.android.disney.ott.search;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(modules = SearchModule.class)
@FragmentScope
public interface SearchComponent {

    void inject(TvSearchFragment searchFragment);
}

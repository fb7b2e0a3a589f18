/*
 * Declares a fragment-scoped Dagger subcomponent, built from AllPageListModule, that fills the
 * injected fields of an AllPageListFragment.
 */
package com.evtetec.datg.android.disneynow.allpage.module;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = {AllPageListModule.class})
public interface AllPageListComponent {
    void inject(AllPageListFragment fragment);
}

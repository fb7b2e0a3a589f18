/*
 * Dagger subcomponent under fragment scope that uses AllPageModule's bindings to fill a
 * TabCategoryPageFragment's injected fields.
 */
package com.evtetec.datg.android.disneynow.tabcategory;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = {AllPageModule.class})
public interface AllPageComponent {

    void inject(TabCategoryPageFragment fragment);
}

/*
 * Declares a fragment-scoped Dagger subcomponent, built from HomeModule, whose one method fills
 * the injectable fields of a HomeFragment.
 */
package com.evtetec.datg.android.disneynow.home;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(modules = {HomeModule.class})
@FragmentScope
public interface HomeComponent {
    void inject(HomeFragment fragment);
}

/*
 * Dagger subcomponent, scoped per fragment, that builds the HomeModule bindings and injects them
 * into HomeFragment.
 */
package com.evtetec.datg.android.disney.ott.home;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = { HomeModule.class })
public interface HomeComponent {

    void inject(HomeFragment fragment);
}

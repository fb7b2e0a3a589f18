/*
 * Declares a fragment-scoped Dagger subcomponent, built from ShowsModule, that injects a
 * ShowsAzFragment.
 */
package com.evtetec.datg.android.starlord.showsaz;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(
        modules = {
                ShowsModule.class
        }
)
public interface ShowsComponent {

    void inject(ShowsAzFragment fragment);
}

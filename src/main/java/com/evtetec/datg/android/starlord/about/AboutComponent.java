/*
 * Declares a fragment-scoped Dagger subcomponent, built from AboutModule, whose only method
 * injects an AboutFragment.
 */
package com.evtetec.datg.android.starlord.about;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(
        modules = {
                AboutModule.class
        }
)
public interface AboutComponent {
    void inject(AboutFragment fragment);
}

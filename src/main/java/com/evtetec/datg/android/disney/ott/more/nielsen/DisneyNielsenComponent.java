/*
 * Dagger subcomponent, scoped to a fragment, that uses DisneyNielsenModule bindings to inject
 * TvDisneyNielsenFragment.
 */
package com.evtetec.datg.android.disney.ott.more.nielsen;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(
        modules = {
                DisneyNielsenModule.class
        }
)
public interface DisneyNielsenComponent {

    void inject(TvDisneyNielsenFragment tvDisneyNielsenFragment);

}

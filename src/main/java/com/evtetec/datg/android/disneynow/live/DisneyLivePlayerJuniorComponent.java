/*
 * Fragment-scoped Dagger subcomponent that fills LivePlayerJuniorFragment fields from
 * DisneyLivePlayerJuniorModule bindings.
 */
package com.evtetec.datg.android.disneynow.live;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = DisneyLivePlayerJuniorModule.class)
public interface DisneyLivePlayerJuniorComponent {

    void inject(LivePlayerJuniorFragment fragment);

}

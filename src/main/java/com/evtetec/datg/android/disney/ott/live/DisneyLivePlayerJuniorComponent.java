/*
 * Declares a fragment-scoped Dagger subcomponent that injects the same LivePlayerFragment type
 * using DisneyLivePlayerJuniorModule's bindings instead.
 */
package com.evtetec.datg.android.disney.ott.live;

import com.evtetec.datg.android.disney.live.LivePlayerFragment;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(
        modules = DisneyLivePlayerJuniorModule.class
)
@FragmentScope
public interface DisneyLivePlayerJuniorComponent {
    void inject(LivePlayerFragment fragment);
}

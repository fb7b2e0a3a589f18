/*
 * Declares a fragment-scoped Dagger subcomponent that injects a LivePlayerFragment using the
 * bindings of DisneyLivePlayerModule.
 */
package com.evtetec.datg.android.disney.ott.live;

import com.evtetec.datg.android.disney.live.LivePlayerFragment;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(
        modules = DisneyLivePlayerModule.class
)
@FragmentScope
public interface DisneyLivePlayerComponent {
    void inject(LivePlayerFragment fragment);
}

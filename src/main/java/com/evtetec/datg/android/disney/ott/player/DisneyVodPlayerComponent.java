/*
 * Dagger subcomponent, scoped to an activity, that uses DisneyVodPlayerModule bindings to inject
 * TvDisneyVodPlayerActivity.
 */
package com.evtetec.datg.android.disney.ott.player;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
        modules = {
                DisneyVodPlayerModule.class
        }
)
public interface DisneyVodPlayerComponent {

    void inject(TvDisneyVodPlayerActivity tvDisneyVodPlayerActivity);
}

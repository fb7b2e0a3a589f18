/*
 * Dagger subcomponent, scoped per activity and built from TvUpdateModule, that injects a
 * TvUpdateActivity.
 */
package com.evtetec.datg.android.disney.ott.startup.update;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
    modules = TvUpdateModule.class
)
public interface TvUpdateComponent {

    void inject(TvUpdateActivity updateActivity);
}

/*
 * Dagger subcomponent, scoped per activity, that injects a CastControllerLiveFragment using
 * bindings from CastControllerLiveModule, alongside the separate VOD subcomponent.
 */
package com.evtetec.datg.android.starlord.chromecast;

import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerLiveFragment;
import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = CastControllerLiveModule.class)
public interface CastControllerLiveComponent {

    void inject(CastControllerLiveFragment castControllerLiveFragment);
}

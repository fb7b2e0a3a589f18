/*
 * Dagger subcomponent, scoped per activity, that injects a CastControllerVodFragment using
 * bindings from CastControllerVodModule, mirroring the live controller subcomponent.
 */
package com.evtetec.datg.android.starlord.chromecast;

import com.evtetec.datg.android.starlord.chromecast.controller.CastControllerVodFragment;
import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = CastControllerVodModule.class)
public interface CastControllerVodComponent {

    void inject(CastControllerVodFragment castControllerVodFragment);
}

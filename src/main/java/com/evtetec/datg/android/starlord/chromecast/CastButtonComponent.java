/*
 * Dagger subcomponent, scoped per activity, that injects a CastButtonView using bindings from
 * CastButtonModule.
 */
package com.evtetec.datg.android.starlord.chromecast;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = CastButtonModule.class)
public interface CastButtonComponent {
    void inject(CastButtonView castButtonView);
}

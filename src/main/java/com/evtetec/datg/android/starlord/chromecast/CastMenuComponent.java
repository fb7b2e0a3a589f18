/*
 * Dagger subcomponent, scoped per activity, that injects a CastMenuView using bindings from
 * CastMenuModule.
 */
package com.evtetec.datg.android.starlord.chromecast;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = CastMenuModule.class)
public interface CastMenuComponent {
    void inject(CastMenuView castMenuView);
}

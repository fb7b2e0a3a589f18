/*
 * Dagger subcomponent using VodPlayerModule under ActivityScope; it injects a VodPlayerActivity's
 * fields.
 */
package com.evtetec.datg.android.starlord.player;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = VodPlayerModule.class)
@ActivityScope
public interface VodPlayerComponent {

    void inject(VodPlayerActivity vodPlayerActivity);
}

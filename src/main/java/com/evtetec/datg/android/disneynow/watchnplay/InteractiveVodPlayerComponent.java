/*
 * Dagger subcomponent under activity scope that uses InteractiveVodPlayerModule's bindings to fill
 * an InteractiveVodActivity's injected fields.
 */
package com.evtetec.datg.android.disneynow.watchnplay;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {InteractiveVodPlayerModule.class})
public interface InteractiveVodPlayerComponent {

    void inject(InteractiveVodActivity activity);
}

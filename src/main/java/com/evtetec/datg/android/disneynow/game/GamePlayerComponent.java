/*
 * Declares an activity-scoped Dagger subcomponent, built from GamePlayerModule, whose one method
 * fills the injectable fields of a GamePlayerActivity.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = {GamePlayerModule.class})
@ActivityScope
public interface GamePlayerComponent {
    void inject(GamePlayerActivity activity);
}

/*
 * Declares a fragment-scoped Dagger subcomponent, built from GameCocoonPlayerModule, whose one
 * method fills the injectable fields of a GameCocoonPlayerFragment.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(modules = {GameCocoonPlayerModule.class})
@FragmentScope
public interface GameCocoonPlayerComponent {
    void inject(GameCocoonPlayerFragment fragment);
}

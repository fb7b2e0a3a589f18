/*
 * Declares a fragment-scoped Dagger subcomponent, built from GameAdPlayerModule, whose one method
 * fills the injectable fields of a GameAdPlayerFragment.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(modules = {GameAdPlayerModule.class})
@FragmentScope
public interface GameAdPlayerComponent {
    void inject(GameAdPlayerFragment fragment);
}

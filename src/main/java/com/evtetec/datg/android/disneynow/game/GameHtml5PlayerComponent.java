/*
 * Fragment-scoped Dagger subcomponent that fills a GameHtml5PlayerFragment's fields from
 * GameHtml5PlayerModule bindings.
 */
package com.evtetec.datg.android.disneynow.game;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = GameHtml5PlayerModule.class)
public interface GameHtml5PlayerComponent {

    void inject(GameHtml5PlayerFragment gameHtml5PlayerFragment);
}

package com.evtetec.datg.android.starlord.home.hero;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

/**
 * HeroComponent
 * - Dagger component that injects into {@link HeroFragment}
 */

@FragmentScope
@Subcomponent(modules = { HeroModule.class })
public interface HeroComponent {
    // Members injection for the hero fragment within a fragment-scoped graph.
    void inject(HeroFragment fragment);
}

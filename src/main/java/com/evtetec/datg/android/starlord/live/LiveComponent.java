package com.evtetec.datg.android.starlord.live;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

/**
 * LiveComponent
 * - Dagger component responsible for the dependency graph of LiveFragment
 */

@FragmentScope
@Subcomponent(modules = { LiveModule.class })
public interface LiveComponent {
   // Members injection for LiveFragment within a fragment-scoped graph.
   void inject(LiveFragment liveFragment);
}

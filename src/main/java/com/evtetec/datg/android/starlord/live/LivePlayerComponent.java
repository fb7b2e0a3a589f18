package com.evtetec.datg.android.starlord.live;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

/**
 * LivePlayerComponent
 * - Dagger component responsible for dependency graph for LivePlayerActivity
 */

@ActivityScope
@Subcomponent(modules = { LivePlayerModule.class })
public interface LivePlayerComponent {
    // Members injection for LivePlayerActivity within an activity-scoped graph.
    void inject(LivePlayerActivity livePlayerActivity);
}

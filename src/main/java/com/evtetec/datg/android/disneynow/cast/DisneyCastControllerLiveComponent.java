/*
 * Declares an activity-scoped Dagger subcomponent, built from DisneyCastControllerLiveModule, that
 * fills a DisneyControllerLiveFragment's injected fields.
 */
package com.evtetec.datg.android.disneynow.cast;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {DisneyCastControllerLiveModule.class})
public interface DisneyCastControllerLiveComponent {
    void inject(DisneyControllerLiveFragment fragment);
}

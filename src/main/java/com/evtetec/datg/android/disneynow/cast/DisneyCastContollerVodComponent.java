/*
 * Declares an activity-scoped Dagger subcomponent, built from DisneyCastControllerVodModule, whose
 * one injection method fills the injected fields of a DisneyControllerVodFragment.
 */
package com.evtetec.datg.android.disneynow.cast;

import com.evtetec.datg.android.disneynow.cast.vod.DisneyControllerVodFragment;
import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {DisneyCastControllerVodModule.class})
public interface DisneyCastContollerVodComponent {
    void inject(DisneyControllerVodFragment fragment);
}

/*
 * Declares an activity-scoped Dagger subcomponent that builds its bindings from the finish module
 * and injects the TV profile-creation finish activity.
 */
package com.evtetec.datg.android.disney.ott.profile.creation;

import com.evtetec.datg.android.disney.ott.profile.creation.finish.TvProfileCreationFinishActivity;
import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {
        ProfileCreationFinishModule.class
})
public interface ProfileCreationFinishComponent {
    void inject(TvProfileCreationFinishActivity target);
}

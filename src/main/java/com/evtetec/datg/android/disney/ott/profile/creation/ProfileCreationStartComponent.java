/*
 * Declares an activity-scoped Dagger subcomponent that builds its bindings from the start module
 * and injects the TV profile-creation start activity.
 */
package com.evtetec.datg.android.disney.ott.profile.creation;

import com.evtetec.datg.android.disney.ott.profile.creation.start.TvProfileCreationStartActivity;
import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {
        ProfileCreationStartModule.class
})
public interface ProfileCreationStartComponent {
    void inject(TvProfileCreationStartActivity target);
}

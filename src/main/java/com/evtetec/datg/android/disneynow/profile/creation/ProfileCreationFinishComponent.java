/*
 * Activity-scoped Dagger subcomponent using ProfileCreationFinishModule. It has one inject
 * overload per activity class, ProfileCreationFinishActivity and
 * MobileProfileCreationFinishActivity, because injection follows the declared parameter type.
 */
package com.evtetec.datg.android.disneynow.profile.creation;

import com.evtetec.datg.android.disneynow.profile.creation.finish.ProfileCreationFinishActivity;
import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = ProfileCreationFinishModule.class)
@ActivityScope
public interface ProfileCreationFinishComponent {
    void inject(ProfileCreationFinishActivity activity);

    void inject(com.evtetec.datg.android.disneynow.profile.creation.finish.MobileProfileCreationFinishActivity activity);
}

/*
 * Declares an activity-scoped Dagger subcomponent backed by ProfileUsernameModule, whose inject
 * methods fill the fields of either username activity.
 */
package com.evtetec.datg.android.disneynow.profile.username;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = { ProfileUsernameModule.class })
public interface ProfileUsernameComponent {
    void inject(ProfileUsernameActivity activity);

    void inject(com.evtetec.datg.android.disneynow.profile.username.MobileProfileUsernameActivity target);
}

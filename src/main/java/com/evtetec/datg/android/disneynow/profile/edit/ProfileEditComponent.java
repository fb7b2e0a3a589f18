/*
 * Dagger subcomponent, scoped to one activity and built from ProfileEditModule, that can inject
 * ProfileEditActivity and MobileProfileEditActivity instances.
 */
package com.evtetec.datg.android.disneynow.profile.edit;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ProfileEditModule.class)
public interface ProfileEditComponent {
    void inject(ProfileEditActivity activity);

    void inject(com.evtetec.datg.android.disneynow.profile.edit.MobileProfileEditActivity target);
}

/*
 * Activity-scoped Dagger subcomponent over ProfileCreationStartModule, with one inject overload
 * each for ProfileCreationStartActivity and MobileProfileCreationStartActivity; the overload is
 * chosen by the static type of the argument passed.
 */
package com.evtetec.datg.android.disneynow.profile.creation;

import com.evtetec.datg.android.disneynow.profile.creation.start.ProfileCreationStartActivity;
import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = ProfileCreationStartModule.class)
@ActivityScope
public interface ProfileCreationStartComponent {
    void inject(ProfileCreationStartActivity activity);

    void inject(com.evtetec.datg.android.disneynow.profile.creation.start.MobileProfileCreationStartActivity activity);
}

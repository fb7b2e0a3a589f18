/*
 * Declares an activity-scoped subcomponent, built from ProfilePickerModule, that injects
 * ProfilePickerActivity or MobileProfilePickerActivity.
 */
package com.evtetec.datg.android.disneynow.profile.picker;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ProfilePickerModule.class)
public interface ProfilePickerComponent {
    void inject(ProfilePickerActivity target);

    void inject(MobileProfilePickerActivity target);
}

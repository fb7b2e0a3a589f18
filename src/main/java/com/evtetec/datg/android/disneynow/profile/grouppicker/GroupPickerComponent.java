/*
 * Declares an activity-scoped subcomponent, built from GroupPickerModule, that injects
 * GroupPickerActivity or MobileGroupPickerActivity.
 */
package com.evtetec.datg.android.disneynow.profile.grouppicker;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = GroupPickerModule.class)
public interface GroupPickerComponent {

    void inject(GroupPickerActivity groupPickerActivity);

    void inject(MobileGroupPickerActivity target);
}

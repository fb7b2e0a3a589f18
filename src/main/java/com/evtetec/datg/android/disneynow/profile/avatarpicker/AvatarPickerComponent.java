/*
 * Activity-scoped Dagger subcomponent built on AvatarPickerModule; its two inject overloads fill
 * AvatarPickerActivity or MobileAvatarPickerActivity.
 */
package com.evtetec.datg.android.disneynow.profile.avatarpicker;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = AvatarPickerModule.class)
@ActivityScope
public interface AvatarPickerComponent {
    void inject(AvatarPickerActivity avatarPickerActivity);

    void inject(com.evtetec.datg.android.disneynow.profile.avatarpicker.MobileAvatarPickerActivity target);
}

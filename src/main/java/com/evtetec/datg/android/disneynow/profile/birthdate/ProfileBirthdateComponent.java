/*
 * Activity-scoped Dagger subcomponent built from ProfileBirthdateModule; inject fills a
 * MobileProfileBirthdateActivity's injectable fields.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {ProfileBirthdateModule.class})
public interface ProfileBirthdateComponent {
    void inject(MobileProfileBirthdateActivity activity);
}

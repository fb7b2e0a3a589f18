/*
 * Declares an activity-scoped Dagger subcomponent, built from ProfileBirthdateSuccessModule, whose
 * single entry point fills the injected members of MobileProfileBirthdateSuccessActivity.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.success;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = { ProfileBirthdateSuccessModule.class })
public interface ProfileBirthdateSuccessComponent {

    void inject(MobileProfileBirthdateSuccessActivity target);
}

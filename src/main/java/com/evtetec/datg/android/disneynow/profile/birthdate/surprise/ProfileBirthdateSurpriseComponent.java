/*
 * Declares an activity-scoped Dagger subcomponent, built from ProfileBirthdateSurpriseModule,
 * whose single entry point fills the injected members of MobileProfileBirthdateSurpriseActivity.
 */
package com.evtetec.datg.android.disneynow.profile.birthdate.surprise;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = { ProfileBirthdateSurpriseModule.class })
public interface ProfileBirthdateSurpriseComponent {

    void inject(MobileProfileBirthdateSurpriseActivity target);
}

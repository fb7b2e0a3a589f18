/*
 * Activity-scoped Dagger subcomponent that injects its module's bindings into the TV birthdate
 * surprise activity through one inject method.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.surprise;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ProfileBirthdateSurpriseModule.class)
public interface ProfileBirthdateSurpriseComponent {
    void inject(TvProfileBirthdateSurpriseActivity activity);
}

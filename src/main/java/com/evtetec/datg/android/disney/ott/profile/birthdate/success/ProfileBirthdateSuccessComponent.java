/*
 * Activity-scoped Dagger subcomponent that injects its module's bindings into the TV birthdate
 * success activity through one inject method.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate.success;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ProfileBirthdateSuccessModule.class)
public interface ProfileBirthdateSuccessComponent {
    void inject(TvProfileBirthdateSuccessActivity activity);
}

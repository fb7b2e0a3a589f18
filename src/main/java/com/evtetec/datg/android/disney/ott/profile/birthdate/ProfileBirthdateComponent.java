/*
 * Dagger subcomponent, scoped to one activity, that builds its graph from ProfileBirthdateModule
 * and fills the injected fields of TvProfileBirthdateActivity.
 */
package com.evtetec.datg.android.disney.ott.profile.birthdate;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {ProfileBirthdateModule.class})
public interface ProfileBirthdateComponent {
    void inject(TvProfileBirthdateActivity activity);
}

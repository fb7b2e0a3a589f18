/*
 * Activity-scoped Dagger subcomponent that injects TvProfileEditActivity using ProfileEditModule's
 * bindings.
 */
package com.evtetec.datg.android.disney.ott.profile.edit;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {ProfileEditModule.class})
public interface ProfileEditComponent {

    void inject(TvProfileEditActivity activity);
}

/*
 * Activity-scoped Dagger subcomponent that installs ProfileUsernameModule and injects dependencies
 * into a TvProfileUsernameActivity.
 */
package com.evtetec.datg.android.disney.ott.profile.username;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = ProfileUsernameModule.class)
public interface ProfileUsernameComponent {
    void inject(TvProfileUsernameActivity tvProfileUsernameActivity);
}

/*
 * Declares the activity-scoped Dagger subcomponent that uses ProfilePickerModule's bindings to
 * inject TvProfilePickerActivity.
 */
package com.evtetec.datg.android.disney.ott.profile.picker;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = {ProfilePickerModule.class})
@ActivityScope
public interface  ProfilePickerComponent {
    void inject(TvProfilePickerActivity activity);
}

/*
 * Dagger subcomponent that injects a TvGroupPickerActivity with the GroupPickerModule bindings,
 * within the activity scope.
 */
package com.evtetec.datg.android.disney.ott.profile.grouppicker;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = { GroupPickerModule.class })
@ActivityScope
public interface GroupPickerComponent {
    void inject(TvGroupPickerActivity target);
}

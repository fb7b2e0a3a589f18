/*
 * Declares the activity-scoped Dagger subcomponent for DisneyShowDetailsActivity, with its
 * bindings supplied by DisneyShowDetailsModule.
 */
package com.evtetec.datg.android.disneynow.show;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = { DisneyShowDetailsModule.class })
public interface DisneyShowDetailsComponent {
    void inject(DisneyShowDetailsActivity activity);
}

/*
 * An activity-scoped subcomponent built from the show-details module; its one method injects an
 * activity's fields.
 */
package com.evtetec.datg.android.disney.ott.show;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
    modules = { DisneyShowDetailsModule.class }
)
public interface DisneyShowDetailsComponent {
    void inject(DisneyShowDetailsActivity activity);
}

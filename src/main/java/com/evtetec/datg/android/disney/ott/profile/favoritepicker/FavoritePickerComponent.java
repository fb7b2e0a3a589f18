/*
 * Declares the activity-scoped Dagger subcomponent that fills a TvFavoritePickerActivity's
 * injected members using FavoritePickerModule bindings.
 */
package com.evtetec.datg.android.disney.ott.profile.favoritepicker;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {
        FavoritePickerModule.class
})
public interface FavoritePickerComponent {
    public void inject(TvFavoritePickerActivity tvFavoritePickerActivity);
}

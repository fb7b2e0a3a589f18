package com.evtetec.datg.android.disneynow.favoritepicker;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

/**
 * Defines the dependency injection component.
 */
@ActivityScope
@Subcomponent(modules = {FavoritePickerModule.class })
public interface FavoritePickerComponent {

    /**
     * Injects on the specified {@link FavoritePickerActivity}.
     *
     * @param favoritePickerActivity the activity.
     */
    void inject(FavoritePickerActivity favoritePickerActivity);
}

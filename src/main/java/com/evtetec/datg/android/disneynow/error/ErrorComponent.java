package com.evtetec.datg.android.disneynow.error;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

/**
 * Defines the dependency injection component.
 */
@FragmentScope
@Subcomponent(modules = {ErrorModule.class})
public interface ErrorComponent {

    /**
     * Injects on the specified {@link ErrorFragment}.
     *
     * @param errorFragment the fragment.
     */
    void inject(ErrorFragment errorFragment);
}

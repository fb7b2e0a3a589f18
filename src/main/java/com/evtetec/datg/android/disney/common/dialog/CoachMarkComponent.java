/*
 * Declares a fragment-scoped subcomponent, built with CoachMarkModule, that injects dependencies
 * into a coach mark dialog fragment.
 */
package com.evtetec.datg.android.disney.common.dialog;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(
        modules = {
                CoachMarkModule.class
        }
)
public interface CoachMarkComponent {
    void inject(CoachMarkDialogFragment fragment);
}

/*
 * Declares a fragment-scoped Dagger subcomponent, built from SettingsModule, whose only job is
 * injecting a SettingsFragment.
 */
package com.evtetec.datg.android.starlord.settings;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(
        modules = {
                SettingsModule.class
        }
)
public interface SettingsComponent {

    void inject(SettingsFragment fragment);
}

/*
 * Dagger subcomponent scoped with @FragmentScope that installs SettingsPageModule and injects a
 * TvSettingsPageFragment.
 */
package com.evtetec.datg.android.disney.ott.more.more.di;

import com.evtetec.datg.android.disney.ott.more.more.ui.TvSettingsPageFragment;
import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(
    modules = {
        SettingsPageModule.class
    }
)
public interface SettingsPageComponent {
    // Fills the fragment's injected fields; per its members injector, that is the viewModelFactory
    // field.
    void inject(TvSettingsPageFragment tvSettingsPageFragment);
}

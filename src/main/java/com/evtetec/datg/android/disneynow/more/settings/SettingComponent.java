/*
 * Dagger subcomponent backed by SettingModule; its one inject method fills the injectable fields
 * of a SettingsActivity.
 */
package com.evtetec.datg.android.disneynow.more.settings;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = { SettingModule.class })
public interface SettingComponent {

    void inject(SettingsActivity settingsActivity);

}

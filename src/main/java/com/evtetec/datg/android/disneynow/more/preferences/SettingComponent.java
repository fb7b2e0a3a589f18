/*
 * Fragment-scoped Dagger subcomponent built from SettingModule that injects the fields of a
 * PreferencesActivity.
 */
package com.evtetec.datg.android.disneynow.more.preferences;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = {
        SettingModule.class
})
public interface SettingComponent {

    void inject(PreferencesActivity activity);

}

/*
 * Fragment-scoped Dagger subcomponent, built from ProfileModule, that injects a
 * MobileProfileFragment.
 */
package com.evtetec.datg.android.disneynow.profile;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = ProfileModule.class)
public interface ProfileComponent {
    void inject(MobileProfileFragment profileFragment);
}

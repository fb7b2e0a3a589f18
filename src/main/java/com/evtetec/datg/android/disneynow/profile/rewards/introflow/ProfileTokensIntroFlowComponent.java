/*
 * Fragment-scoped Dagger subcomponent that injects a ProfileTokensIntroFlowFragment with bindings
 * from ProfileTokensIntroFlowModule.
 */
package com.evtetec.datg.android.disneynow.profile.rewards.introflow;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = ProfileTokensIntroFlowModule.class)
public interface ProfileTokensIntroFlowComponent {
    void inject(ProfileTokensIntroFlowFragment fragment);
}

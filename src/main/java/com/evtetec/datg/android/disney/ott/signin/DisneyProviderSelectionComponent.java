/*
 * Activity-scoped Dagger subcomponent that merges DisneyProviderSelectionModule and
 * SignInFlowModule bindings and injects them into a TvDisneyProviderSelectionActivity.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {DisneyProviderSelectionModule.class, SignInFlowModule.class})
public interface DisneyProviderSelectionComponent {
    void inject(TvDisneyProviderSelectionActivity disneyProviderSelectionTVActivity);
}

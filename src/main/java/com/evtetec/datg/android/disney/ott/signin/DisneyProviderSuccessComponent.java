/*
 * Declares an activity-scoped subcomponent that uses the provider success module and the shared
 * sign-in flow module to fill TvDisneyProviderSuccessActivity's injected members.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = {
        DisneyProviderSuccessModule.class,
        com.evtetec.datg.android.starlord.signin.SignInFlowModule.class
})
@ActivityScope
public interface DisneyProviderSuccessComponent {
    void inject(TvDisneyProviderSuccessActivity disneyProviderSuccessActivity);
}

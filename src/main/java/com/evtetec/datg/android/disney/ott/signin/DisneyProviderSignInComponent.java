/*
 * Declares an activity-scoped injection subcomponent that joins the provider sign-in module with
 * the shared sign-in flow module and fills the injected members of DisneyProviderSignInActivity.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.disney.auth.client.DisneyProviderSignInActivity;
import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = {
        DisneyProviderSignInModule.class,
        com.evtetec.datg.android.starlord.signin.SignInFlowModule.class
})
@ActivityScope
public interface DisneyProviderSignInComponent {
    void inject(DisneyProviderSignInActivity disneyProviderSignInActivity);
}

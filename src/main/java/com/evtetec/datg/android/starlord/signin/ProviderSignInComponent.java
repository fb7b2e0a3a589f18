/*
 * Declares an activity-scoped Dagger subcomponent that injects a ProviderSignInActivity through
 * ProviderSignInModule plus the SignInFlowModule bindings.
 */
package com.evtetec.datg.android.starlord.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
        modules = {
                ProviderSignInModule.class,
                SignInFlowModule.class
        }
)
public interface ProviderSignInComponent {

    void inject(ProviderSignInActivity activity);
}

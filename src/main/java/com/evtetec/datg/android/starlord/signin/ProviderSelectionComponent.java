/*
 * Declares an activity-scoped Dagger subcomponent that injects a ProviderSelectionActivity using
 * ProviderSelectionModule and the SignInFlowModule bindings.
 */
package com.evtetec.datg.android.starlord.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
        modules = {
                ProviderSelectionModule.class,
                SignInFlowModule.class
        }
)
public interface ProviderSelectionComponent {

    void inject(ProviderSelectionActivity activity);
}

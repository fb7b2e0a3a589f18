/*
 * Declares an activity-scoped Dagger subcomponent that injects a MoreProvidersActivity from
 * MoreProvidersModule plus SignInFlowModule bindings.
 */
package com.evtetec.datg.android.starlord.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
        modules = {
                MoreProvidersModule.class,
                SignInFlowModule.class
        }
)
public interface MoreProvidersComponent {

    void inject(MoreProvidersActivity activity);
}

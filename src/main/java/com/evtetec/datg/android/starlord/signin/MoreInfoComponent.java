/*
 * Declares an activity-scoped Dagger subcomponent that injects a MoreInfoActivity using
 * MoreInfoModule together with SignInFlowModule bindings.
 */
package com.evtetec.datg.android.starlord.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
        modules = {
                MoreInfoModule.class,
                SignInFlowModule.class
        }
)
public interface MoreInfoComponent {

    void inject(MoreInfoActivity activity);
}

/*
 * Activity-scoped Dagger subcomponent combining ContextPromptModule and SignInFlowModule bindings
 * to inject the context prompt fragments.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                ContextPromptModule.class,
                SignInFlowModule.class
        }
)
@ActivityScope
public interface ContextPromptComponent {

    /**
     * Injects the dependencies into the supplied ContextPromptFragment
     */
    void inject(ContextPromptFragment contextPromptFragment);

    // Lets the mobile fragment be injected as its own type.
    void inject(MobileContextPromptFragment target);

}

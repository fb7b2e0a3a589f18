/*
 * Dagger subcomponent combining ContextPromptModule and SignInFlowModule bindings to inject a
 * TvContextPromptFragment, though its scope annotation is ActivityScope.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {ContextPromptModule.class, SignInFlowModule.class })
public interface ContextPromptComponent {
    void inject(TvContextPromptFragment contextPromptFragment);
}

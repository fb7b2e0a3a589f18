/*
 * Activity-scoped Dagger subcomponent that pairs DisneyMoreProvidersModule with SignInFlowModule
 * and injects their bindings into a TvDisneyMoreProvidersActivity.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;
import com.evtetec.datg.android.starlord.signin.SignInFlowModule;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {DisneyMoreProvidersModule.class, SignInFlowModule.class})
public interface DisneyMoreProvidersComponent {
    void inject(TvDisneyMoreProvidersActivity tvDisneyMoreProvidersActivity);
}

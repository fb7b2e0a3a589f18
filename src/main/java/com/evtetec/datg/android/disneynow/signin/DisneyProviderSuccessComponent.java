/*
 * Activity-scoped Dagger subcomponent combining DisneyProviderSuccessModule and SignInFlowModule
 * to inject the provider-success activity and its mobile counterpart.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                DisneyProviderSuccessModule.class,
                SignInFlowModule.class
        }
)
@ActivityScope
public interface DisneyProviderSuccessComponent {

    /*
    * Injects the dependencies into the supplied DisneyProviderSuccessActivity
    */
    void inject(DisneyProviderSuccessActivity ProviderSuccessActivity);

    // Mobile activity overload, injected as its own type.
    void inject(MobileDisneyProviderSuccessActivity target);

}

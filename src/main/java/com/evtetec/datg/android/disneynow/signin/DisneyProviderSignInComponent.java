/*
 * Activity-scoped Dagger subcomponent combining DisneyProviderSignInModule and SignInFlowModule to
 * inject the provider sign-in activity and its mobile version.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                DisneyProviderSignInModule.class,
                SignInFlowModule.class
        }
)
@ActivityScope
public interface DisneyProviderSignInComponent {

    /*
    * Injects the dependencies into the supplied DisneyProviderSignInActivity
    */
    void inject(DisneyProviderSignInActivity ProviderSignInActivity);

    // Mobile overload, injected as its own type.
    void inject(MobileDisneyProviderSignInActivity target);
}

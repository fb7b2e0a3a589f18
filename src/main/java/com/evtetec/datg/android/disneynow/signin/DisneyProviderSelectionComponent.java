/*
 * Activity-scoped Dagger subcomponent built from DisneyProviderSelectionModule and
 * SignInFlowModule, injecting the provider-selection activity and its mobile counterpart.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(
        modules = {
                DisneyProviderSelectionModule.class,
                SignInFlowModule.class
        }
)
@ActivityScope
public interface DisneyProviderSelectionComponent {

    /*
    * Injects the dependencies into the supplied DisneyProviderSelectionActivity
    */
    void inject(DisneyProviderSelectionActivity ProviderSelectionActivity);

    // Separate overload so the mobile activity is injected as its own type.
    void inject(MobileDisneyProviderSelectionActivity target);
}

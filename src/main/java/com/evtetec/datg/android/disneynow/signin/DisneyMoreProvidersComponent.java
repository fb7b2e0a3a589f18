/*
 * Activity-scoped Dagger subcomponent that combines DisneyMoreProvidersModule with
 * SignInFlowModule to inject the more-providers activities.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(
    modules = {
            DisneyMoreProvidersModule.class,
            SignInFlowModule.class
    }
)
@ActivityScope
public interface DisneyMoreProvidersComponent {

    /*
    * Injects the dependencies into the supplied DisneyMoreProvidersActivity
    */
    void inject(DisneyMoreProvidersActivity moreProvidersActivity);

    // Overload for the mobile activity so it is injected as its own type.
    void inject(MobileDisneyMoreProvidersActivity target);
}

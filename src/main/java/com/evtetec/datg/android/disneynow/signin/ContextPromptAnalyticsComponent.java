/*
 * Activity-scoped Dagger subcomponent that takes its bindings from ContextPromptAnalyticsModule
 * and injects them into the two prompt activities.
 */
package com.evtetec.datg.android.disneynow.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(
    modules = {ContextPromptAnalyticsModule.class}
)
@ActivityScope
public interface ContextPromptAnalyticsComponent {

    /*
    * Injects the dependencies into the supplied ContextPromptActivity
    */
    void inject(ContextPromptActivity contextPromptActivity);

    // Injects the mobile activity through its own type.
    void inject(MobileContextPromptActivity target);
}

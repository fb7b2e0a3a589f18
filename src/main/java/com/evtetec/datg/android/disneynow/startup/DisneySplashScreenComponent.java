/*
 * Dagger subcomponent with activity scope whose bindings come from DisneySplashScreenModule and
 * that injects both splash activity types.
 */
package com.evtetec.datg.android.disneynow.startup;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@Subcomponent(modules = DisneySplashScreenModule.class)
@ActivityScope
public interface DisneySplashScreenComponent {

    void inject(DisneySplashScreenActivity activity);

    void inject(MobileSplashScreenActivity activity);

}

/*
 * Activity-scoped Dagger subcomponent that uses DisneySplashScreenModule bindings to inject a
 * TvSplashScreenActivity.
 */
package com.evtetec.datg.android.disney.ott.startup;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
    modules = {
        DisneySplashScreenModule.class
    }
)
public interface DisneySplashScreenComponent {
  void inject(TvSplashScreenActivity activity);
}

/*
 * Activity-scoped Dagger subcomponent that uses TvLicensePlateModule bindings to inject a
 * TvLicensePlateActivity.
 */
package com.evtetec.datg.android.disney.ott.signin;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
    modules = {
        TvLicensePlateModule.class
    }
)
public interface TvLicensePlateComponent {
  void inject(TvLicensePlateActivity activity);
}

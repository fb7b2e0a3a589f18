/*
 * Activity-scoped Dagger subcomponent built from DisneyMainModule that fills the injected fields
 * of a TvDisneyMainActivity.
 */
package com.evtetec.datg.android.disney.ott.main;

import com.evtetec.datg.android.starlord.common.di.ActivityScope;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = {
        DisneyMainModule.class
})
public interface DisneyMainComponent {

    void inject(TvDisneyMainActivity activity);
}

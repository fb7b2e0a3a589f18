/*
 * A fragment-scoped Dagger subcomponent that builds its bindings from DisneyAboutModule and fills
 * TvDisneyAboutFragment's injected fields.
 */
package com.evtetec.datg.android.disney.ott.more.about;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = DisneyAboutModule.class)
public interface DisneyAboutComponent {

    void inject(TvDisneyAboutFragment tvDisneyAboutFragment);
}

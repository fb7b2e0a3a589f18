/*
 * A fragment-scoped Dagger subcomponent that builds from DisneyHelpModule and injects
 * TvDisneyHelpFragment's fields.
 */
package com.evtetec.datg.android.disney.ott.more.help;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = DisneyHelpModule.class)
public interface DisneyHelpComponent {

    void inject(TvDisneyHelpFragment tvDisneyHelpFragment);
}

/*
 * Declares a Dagger subcomponent, built from HelpModule and scoped to FragmentScope, that fills a
 * HelpFragment's injectable fields.
 */
package com.evtetec.datg.android.starlord.help;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(modules = HelpModule.class)
@FragmentScope
public interface HelpComponent {

    void inject(HelpFragment helpFragment);
}

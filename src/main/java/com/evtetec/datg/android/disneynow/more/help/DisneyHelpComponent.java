/*
 * Dagger subcomponent built from DisneyHelpModule whose two inject methods fill the injectable
 * fields of a help fragment or activity.
 */
package com.evtetec.datg.android.disneynow.more.help;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = { DisneyHelpModule.class })
public interface DisneyHelpComponent {

    void inject(DisneyHelpFragment disneyHelpFragment);

    void inject(DisneyHelpActivity messageActivity);
}

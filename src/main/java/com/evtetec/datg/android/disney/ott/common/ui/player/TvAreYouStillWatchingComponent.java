/*
 * Dagger subcomponent, scoped per fragment, that builds its bindings from
 * TvAreYouStillWatchingModule and fills a TvAreYouStillWatchingDialogFragment.
 */
package com.evtetec.datg.android.disney.ott.common.ui.player;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(modules = TvAreYouStillWatchingModule.class)
@FragmentScope
public interface TvAreYouStillWatchingComponent {
    void inject(TvAreYouStillWatchingDialogFragment dialogFragment);
}

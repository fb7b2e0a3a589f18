/*
 * Declares a fragment-scoped Dagger subcomponent, built from AllPlaylistModule, that injects a
 * TvAllPlaylistFragment's members.
 */
package com.evtetec.datg.android.disney.ott.playlists;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = AllPlaylistModule.class)
public interface AllPlaylistComponent {
    void inject(TvAllPlaylistFragment fragment);
}

/*
 * Declares a fragment-scoped Dagger subcomponent, built from PlaylistModule, that injects a
 * TvMultiplePlaylistFragment's members.
 */
package com.evtetec.datg.android.disney.ott.playlists;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = PlaylistModule.class)
public interface PlaylistComponent {
    void inject(TvMultiplePlaylistFragment fragment);
}

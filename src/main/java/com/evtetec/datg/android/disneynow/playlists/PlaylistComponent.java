/*
 * Fragment-scoped Dagger subcomponent using PlaylistModule; its inject methods supply
 * MultiplePlaylistFragment and MobileMultiplePlaylistFragment.
 */
package com.evtetec.datg.android.disneynow.playlists;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(modules = PlaylistModule.class)
@FragmentScope
public interface PlaylistComponent {
  void inject(MultiplePlaylistFragment multiplePlaylistFragment);

  void inject(MobileMultiplePlaylistFragment fragment);
}

/*
 * Fragment-scoped Dagger subcomponent built from AllPlaylistModule; its two inject methods fill
 * the fields of each fragment type.
 */
package com.evtetec.datg.android.disneynow.playlists;

import com.evtetec.datg.android.starlord.common.di.FragmentScope;

import dagger.Subcomponent;

@Subcomponent(modules = AllPlaylistModule.class)
@FragmentScope
public interface AllPlaylistComponent {
  void inject(AllPlaylistFragment allPlaylistFragment);

  void inject(MobileAllPlaylistFragment fragment);
}

/*
 * Builds a playlist fragment for a single TileGroup. newInstance stores the group, its single-show
 * flag, analytics data and a theme colour in the arguments, and inject wires the fragment through
 * a PlaylistModule built from the group.
 */
package com.evtetec.datg.android.disneynow.playlists

import androidx.fragment.app.Fragment

import com.evtetec.datg.android.disneynow.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.android.starlord.common.extensions.withBundle
import com.evtetec.datg.android.starlord.playlists.BasePlaylistFragment
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup
import io.reactivex.subjects.PublishSubject

/**
 * One playlist (a tile group) of a show's details page: the all-playlist grid, injected with the
 * tile group's own playlist module.
 */
class MultiplePlaylistFragment : AllPlaylistFragment() {

    /**
     * Only playlist is used here; the layout, analytics data and layout subject are ignored.
     * playlist must be a TileGroup, or the cast throws ClassCastException.
     */
    override fun inject(layout: Layout?, playlist: LayoutModule, analyticsLayoutData: AnalyticsLayoutData, layoutSubject: PublishSubject<Layout>?) {
        (getApplicationComponent() as DisneyApplicationComponent).plus(PlaylistModule(requireContext(), playlist as TileGroup, this)).inject(this)
    }

    companion object {
        fun newInstance(playlist: TileGroup, isSingleShowPlaylist: Boolean, analyticsLayoutData: AnalyticsLayoutData, themeColor: Int): Fragment {
            // The group's toString() goes in as the first bundle value and null as the second.
            val bundle = BasePlaylistFragment.getBundle(playlist.toString(), null, playlist, isSingleShowPlaylist, analyticsLayoutData)
            // The theme colour is added under AllPlaylistFragment's key after the base bundle is
            // built, so it sits alongside the values getBundle stored.
            bundle.putInt(AllPlaylistFragment.EXTRA_THEME_COLOR, themeColor)
            return MultiplePlaylistFragment().withBundle(bundle)
        }
    }
}

/*
 * TV version of MultiplePlaylistFragment that gets its dependencies through PlaylistModule and
 * installs a vertical grid layout manager that reacts to D-pad focus. Moving focus up asks for the
 * toolbar, and each child that gains focus passes its position for toolbar toggling. Unlike
 * TvAllPlaylistFragment, focus on the last item is not held when moving right.
 */
package com.evtetec.datg.android.disney.ott.playlists

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.displayToolbar
import com.evtetec.datg.android.disney.ott.common.extension.handleToggleToolbar
import com.evtetec.datg.android.disney.ott.show.TvDisneyShowDetails
import com.evtetec.datg.android.disney.playlists.MultiplePlaylistFragment
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule
import com.evtetec.datg.nebula.pluto.model.module.TileGroup

import io.reactivex.subjects.PublishSubject

class TvMultiplePlaylistFragment : MultiplePlaylistFragment() {

    override fun inject(layout: Layout?, playlist: LayoutModule, analyticsLayoutData: AnalyticsLayoutData,
                        layoutSubject: PublishSubject<Layout>?) {
        // Injection always runs, whatever layout is. playlist must be a TileGroup or the cast
        // throws, and context!! throws when the fragment is detached.
        getApplicationComponent().let {
            (it as DisneyApplicationComponent).plus(PlaylistModule(context!!, playlist as TileGroup,
                this, layoutSubject)).inject(this)
        }
    }

    override fun setUpGridLayoutManager(layoutManager: GridLayoutManager): GridLayoutManager {

        val tvView = activity as? TvDisneyShowDetails.View
        // The passed layoutManager is dropped in favour of a new vertical grid using spanCount;
        // tvView is null when the activity does not implement TvDisneyShowDetails.View.
        return super.setUpGridLayoutManager(object : GridLayoutManager(context!!, spanCount, GridLayoutManager.VERTICAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                // The toolbar call runs before the search and does not consume it, so focus still
                // moves up normally.
                if (direction == View.FOCUS_UP) displayToolbar(tvView)
                return super.onInterceptFocusSearch(focused, direction)
            }

            override fun onRequestChildFocus(
                parent: RecyclerView,
                state: RecyclerView.State,
                child: View,
                focused: View?
            ): Boolean {
                // The position of the child receiving focus is reported before super applies the
                // default focus handling and supplies the return value.
                handleToggleToolbar(parent, tvView, getPosition(child))
                return super.onRequestChildFocus(parent, state, child, focused)
            }
        })
    }
}

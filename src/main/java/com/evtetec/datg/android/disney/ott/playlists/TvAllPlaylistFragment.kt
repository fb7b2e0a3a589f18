/*
 * TV version of AllPlaylistFragment that gets its dependencies through AllPlaylistModule and swaps
 * in a vertical grid layout manager that reacts to D-pad focus. Moving focus up asks for the
 * toolbar to be displayed. Each child that gains focus reports its position for toolbar toggling,
 * and focus on the last item cannot leave the grid to the right. The hosting activity serves as
 * the toolbar target only when it implements TvDisneyShowDetails.View.
 */
package com.evtetec.datg.android.disney.ott.playlists

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evtetec.datg.android.disney.ott.common.di.DisneyApplicationComponent
import com.evtetec.datg.android.disney.ott.common.extension.displayToolbar
import com.evtetec.datg.android.disney.ott.common.extension.handleToggleToolbar
import com.evtetec.datg.android.disney.ott.show.TvDisneyShowDetails
import com.evtetec.datg.android.disney.playlists.AllPlaylistFragment
import com.evtetec.datg.android.starlord.analytics.AnalyticsLayoutData
import com.evtetec.datg.android.starlord.common.extensions.getApplicationComponent
import com.evtetec.datg.nebula.pluto.model.Layout
import com.evtetec.datg.nebula.pluto.model.module.LayoutModule

import io.reactivex.subjects.PublishSubject

class TvAllPlaylistFragment : AllPlaylistFragment() {

    override fun inject(layout: Layout?, playlist: LayoutModule, analyticsLayoutData: AnalyticsLayoutData,
                        layoutSubject: PublishSubject<Layout>?) {
        // With a null layout nothing is injected; playlist and analyticsLayoutData go unused
        // either way. context!! throws if the fragment is detached, and the cast fails unless the
        // application component is a DisneyApplicationComponent.
        if (layout != null) {
            getApplicationComponent().let {
                (it as DisneyApplicationComponent).plus(AllPlaylistModule(context!!, layout,
                    this, layoutSubject)).inject(this)
            }
        }
    }

    override fun setUpGridLayoutManager(layoutManager: GridLayoutManager): GridLayoutManager {

        val tvView = activity as? TvDisneyShowDetails.View
        // The incoming layoutManager is ignored; a new manager using the fragment's spanCount goes
        // to super instead.
        return super.setUpGridLayoutManager(object : GridLayoutManager(context!!, spanCount, GridLayoutManager.VERTICAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                if (direction == View.FOCUS_UP) displayToolbar(tvView)
                // Keep focus on the last item instead of leaving the grid to the right
                if (getPosition(focused) == itemCount - 1 && direction == View.FOCUS_RIGHT) {
                    // Example: with itemCount 12, a right press on position 11 returns the focused
                    // view, so focus stays put; from position 10 the normal search runs.
                    return focused
                }
                return super.onInterceptFocusSearch(focused, direction)
            }

            override fun onRequestChildFocus(
                parent: RecyclerView,
                state: RecyclerView.State,
                child: View,
                focused: View?
            ): Boolean {
                // The toolbar is updated for the child's position before super applies its default
                // handling and supplies the return value.
                handleToggleToolbar(parent, tvView, getPosition(child))
                return super.onRequestChildFocus(parent, state, child, focused)
            }
        })
    }
}

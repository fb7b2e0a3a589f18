package com.evtetec.datg.android.disneynow.common.ui.itemdecorations

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.evtetec.datg.android.disneynow.R
import com.evtetec.datg.android.disneynow.allpage.MultipleTilesAdapter
import com.evtetec.datg.android.disneynow.home.ModuleAdapter

class DisneyTileItemSpaceDecoration(
        private val space: Int = 0,
        private val doubleSpacingDirection: DisneyTileItemSpaceDirection = DisneyTileItemSpaceDirection.NONE) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Negative left and right offsets cancel the parent's padding so these rows reach the
        // edge.
        if (enableSideMargins(parent, view)) {
            outRect.left = calculateSpacing(space, DisneyTileItemSpaceDirection.LEFT, view, parent)
            outRect.right = calculateSpacing(space, DisneyTileItemSpaceDirection.RIGHT, view, parent)
        } else {
            outRect.left = calculateSpacing(-space, DisneyTileItemSpaceDirection.LEFT, view, parent)
            outRect.right = calculateSpacing(-space, DisneyTileItemSpaceDirection.RIGHT, view, parent)
        }

        if (enableTopMargin(parent, view)) {
            // With space 8 this gives 24, and 48 when the item is also first and TOP is the
            // doubled direction.
            val topSpace = if (doubleTopMargin(parent, view)) {
                               space * 3 // Takes the default margin and adds twice more for a *total* of three.
                           } else {
                               space
                           }
            outRect.top = calculateSpacing(topSpace, DisneyTileItemSpaceDirection.TOP, view, parent)
        }

        if (enableBottomMargin(parent, view)) {
            outRect.bottom = calculateSpacing(space, DisneyTileItemSpaceDirection.BOTTOM, view, parent)
        }
    }

    // The first item doubles the spacing in the configured direction
    private fun calculateSpacing(
            space: Int,
            direction: DisneyTileItemSpaceDirection,
            view: View,
            parent: RecyclerView): Int = if (parent.getChildLayoutPosition(view) <= 0 && direction == doubleSpacingDirection) space * 2 else space

    private fun enableSideMargins(parent: RecyclerView, view: View): Boolean {
        // these view types get negative side margins so they sit flush to the edge
        val viewType = getItemViewType(parent, view)
        // View types mix ModuleAdapter and MultipleTilesAdapter values with layout ids, so these
        // must not collide across adapters.
        return viewType != ModuleAdapter.ModuleType.MODULE.type
                && viewType != R.layout.item_authenticated_card
                && viewType != R.layout.item_sign_in_card
                && viewType != R.layout.view_continue_watching
                && viewType != R.layout.item_banner
    }

    private fun enableBottomMargin(parent: RecyclerView, view: View): Boolean {
        // these view types should not have bottom margins
        val viewType = getItemViewType(parent, view)
        return viewType != MultipleTilesAdapter.ViewHolderType.OTHER.type &&
                viewType != R.layout.item_home_title_card
    }

    private fun enableTopMargin(parent: RecyclerView, view: View): Boolean {
        // these view types have no top margin
        val viewType = getItemViewType(parent, view)
        return viewType != R.layout.item_error_card &&
                viewType != R.layout.view_continue_watching
    }

    private fun doubleTopMargin(parent: RecyclerView, view: View): Boolean {
        // these view types have a larger top margin
        return getItemViewType(parent, view) == R.layout.item_edit_profile_delete
    }

    /**
     * Throws if the RecyclerView has no adapter; a view no longer in the adapter gives position
     * NO_POSITION, which is passed to the adapter unchanged.
     */
    private fun getItemViewType(parent: RecyclerView, view: View): Int =
            parent.adapter.getItemViewType(parent.getChildAdapterPosition(view))
}
